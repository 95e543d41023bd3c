/*
 * Builds PostLogoutUser objects for Dagger from three stored providers. The constructor and create
 * only keep the providers and resolve nothing. Each get() asks every provider for a value and
 * passes them to the PostLogoutUser constructor in this order: API service, request manager,
 * activity context owner.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.director.ActivityContextOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostLogoutUser_Factory implements Factory<PostLogoutUser> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RequestManager> requestManagerProvider;

  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  public PostLogoutUser_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.activityContextOwnerProvider = activityContextOwnerProvider;
  }

  @Override
  public PostLogoutUser get() {
    // The providers are queried again on every call, so whether instances share dependencies
    // depends on how those providers were bound.
    return new PostLogoutUser(
        apiServiceProvider.get(), requestManagerProvider.get(), activityContextOwnerProvider.get());
  }

  public static Factory<PostLogoutUser> create(
      Provider<ApiService> apiServiceProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    return new PostLogoutUser_Factory(
        apiServiceProvider, requestManagerProvider, activityContextOwnerProvider);
  }
}
