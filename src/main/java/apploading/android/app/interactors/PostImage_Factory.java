/*
 * Builds PostImage objects for Dagger from three stored providers. The constructor and create only
 * keep the providers. Each get() asks every provider for one value and passes them to the
 * PostImage constructor in this order: API service, request manager, activity context owner.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.director.ActivityContextOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostImage_Factory implements Factory<PostImage> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RequestManager> requestManagerProvider;

  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  public PostImage_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.activityContextOwnerProvider = activityContextOwnerProvider;
  }

  @Override
  public PostImage get() {
    // The providers are queried on every call, so sharing between instances depends on how they
    // were bound.
    return new PostImage(
        apiServiceProvider.get(), requestManagerProvider.get(), activityContextOwnerProvider.get());
  }

  public static Factory<PostImage> create(
      Provider<ApiService> apiServiceProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    return new PostImage_Factory(
        apiServiceProvider, requestManagerProvider, activityContextOwnerProvider);
  }
}
