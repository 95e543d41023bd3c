/*
 * Dagger factory for GetScheduleForUser: get() builds a new interactor on each call from the API
 * service, request manager and activity-context owner, taking each from its provider at that
 * moment. The providers are fixed at construction, and create() is a static shortcut to the
 * constructor.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.director.ActivityContextOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetScheduleForUser_Factory implements Factory<GetScheduleForUser> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RequestManager> requestManagerProvider;

  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  public GetScheduleForUser_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.activityContextOwnerProvider = activityContextOwnerProvider;
  }

  @Override
  public GetScheduleForUser get() {
    return new GetScheduleForUser(
        apiServiceProvider.get(),
        requestManagerProvider.get(),
        activityContextOwnerProvider.get());
  }

  /**
   * Builds the factory just as the constructor does, returned as the Factory interface.
   */
  public static Factory<GetScheduleForUser> create(
      Provider<ApiService> apiServiceProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    return new GetScheduleForUser_Factory(
        apiServiceProvider, requestManagerProvider, activityContextOwnerProvider);
  }
}
