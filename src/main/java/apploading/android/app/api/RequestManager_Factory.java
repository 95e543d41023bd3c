/*
 * Builds a new RequestManager on every get, from the Datastore and PostLogin that the providers
 * return at that moment. create is a static shortcut for the constructor, and nothing is cached
 * here.
 */
package apploading.android.app.api;

import apploading.android.app.interactors.PostLogin;
import apploading.android.app.store.Datastore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestManager_Factory implements Factory<RequestManager> {
  private final Provider<Datastore> datastoreProvider;

  private final Provider<PostLogin> postLoginProvider;

  public RequestManager_Factory(
      Provider<Datastore> datastoreProvider, Provider<PostLogin> postLoginProvider) {
    this.datastoreProvider = datastoreProvider;
    this.postLoginProvider = postLoginProvider;
  }

  @Override
  public RequestManager get() {
    return new RequestManager(datastoreProvider.get(), postLoginProvider.get());
  }

  public static Factory<RequestManager> create(
      Provider<Datastore> datastoreProvider, Provider<PostLogin> postLoginProvider) {
    return new RequestManager_Factory(datastoreProvider, postLoginProvider);
  }
}
