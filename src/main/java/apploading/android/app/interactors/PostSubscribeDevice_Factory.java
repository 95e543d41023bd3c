/*
 * Builds PostSubscribeDevice objects for Dagger from four stored providers. The constructor and
 * create only keep the providers. Each get() asks every provider for one value and passes them to
 * the PostSubscribeDevice constructor in this order: API service, request manager, activity
 * context owner, datastore.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.app.store.Datastore;
import apploading.android.director.ActivityContextOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostSubscribeDevice_Factory implements Factory<PostSubscribeDevice> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RequestManager> requestManagerProvider;

  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  private final Provider<Datastore> datastoreProvider;

  public PostSubscribeDevice_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<Datastore> datastoreProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.activityContextOwnerProvider = activityContextOwnerProvider;
    this.datastoreProvider = datastoreProvider;
  }

  @Override
  public PostSubscribeDevice get() {
    // The providers are queried again on every call. Whether instances share the datastore or
    // other dependencies therefore depends on how those providers were bound.
    return new PostSubscribeDevice(
        apiServiceProvider.get(),
        requestManagerProvider.get(),
        activityContextOwnerProvider.get(),
        datastoreProvider.get());
  }

  public static Factory<PostSubscribeDevice> create(
      Provider<ApiService> apiServiceProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<Datastore> datastoreProvider) {
    // Wraps the four providers unchanged in a new factory and resolves none of them here.
    return new PostSubscribeDevice_Factory(
        apiServiceProvider,
        requestManagerProvider,
        activityContextOwnerProvider,
        datastoreProvider);
  }
}
