/*
 * Dagger factory for GetQuickguide: each get() builds a new interactor from the API service,
 * request manager and activity-context owner, read from their providers at that moment. create()
 * wraps the constructor, and the argument order in get() must match the @Inject constructor.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.director.ActivityContextOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetQuickguide_Factory implements Factory<GetQuickguide> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RequestManager> requestManagerProvider;

  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  public GetQuickguide_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.activityContextOwnerProvider = activityContextOwnerProvider;
  }

  /**
   * Nothing is cached, so two calls give two separate GetQuickguide objects.
   */
  @Override
  public GetQuickguide get() {
    return new GetQuickguide(
        apiServiceProvider.get(),
        requestManagerProvider.get(),
        activityContextOwnerProvider.get());
  }

  /**
   * Same as calling the constructor, returned as the Factory interface.
   */
  public static Factory<GetQuickguide> create(
      Provider<ApiService> apiServiceProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    return new GetQuickguide_Factory(
        apiServiceProvider, requestManagerProvider, activityContextOwnerProvider);
  }
}
