/*
 * Builds a PostAppEvent each time get() is called, taking the API service, request manager and
 * activity context owner from its three providers at that moment. No PostAppEvent is cached here,
 * so each call yields a new interactor.
 */
package apploading.android.app.analytics;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.director.ActivityContextOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostAppEvent_Factory implements Factory<PostAppEvent> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RequestManager> requestManagerProvider;

  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  public PostAppEvent_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.activityContextOwnerProvider = activityContextOwnerProvider;
  }

  @Override
  public PostAppEvent get() {
    // The order of the arguments must match the PostAppEvent constructor, which passes all three
    // straight to its base class.
    return new PostAppEvent(
        apiServiceProvider.get(),
        requestManagerProvider.get(),
        activityContextOwnerProvider.get());
  }

  /**
   * Only wraps the constructor, so the result can be held as a plain Factory, for example to
   * supply AppEventManager_Factory's post-event provider.
   */
  public static Factory<PostAppEvent> create(
      Provider<ApiService> apiServiceProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    return new PostAppEvent_Factory(
        apiServiceProvider, requestManagerProvider, activityContextOwnerProvider);
  }
}
