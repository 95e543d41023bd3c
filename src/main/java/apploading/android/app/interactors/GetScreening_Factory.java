/*
 * Dagger factory for GetScreening: each get() builds a new interactor from the API service,
 * request manager and activity-context owner, read from their providers at that moment. The
 * providers are fixed at construction, and create() wraps the constructor.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.director.ActivityContextOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetScreening_Factory implements Factory<GetScreening> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RequestManager> requestManagerProvider;

  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  public GetScreening_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.activityContextOwnerProvider = activityContextOwnerProvider;
  }

  @Override
  public GetScreening get() {
    return new GetScreening(
        apiServiceProvider.get(),
        requestManagerProvider.get(),
        activityContextOwnerProvider.get());
  }

  /**
   * Same result as the constructor, returned as the Factory interface.
   */
  public static Factory<GetScreening> create(
      Provider<ApiService> apiServiceProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    return new GetScreening_Factory(
        apiServiceProvider, requestManagerProvider, activityContextOwnerProvider);
  }
}
