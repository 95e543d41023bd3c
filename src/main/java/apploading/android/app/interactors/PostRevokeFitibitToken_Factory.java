package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.store.Datastore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PostRevokeFitibitToken. get() always builds a new instance.
 */
public final class PostRevokeFitibitToken_Factory implements Factory<PostRevokeFitibitToken> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Datastore> datastoreProvider;

  public PostRevokeFitibitToken_Factory(
      Provider<ApiService> apiServiceProvider, Provider<Datastore> datastoreProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.datastoreProvider = datastoreProvider;
  }

  /**
   * Resolves the api service and datastore providers once per call, in constructor order.
   */
  @Override
  public PostRevokeFitibitToken get() {
    return new PostRevokeFitibitToken(apiServiceProvider.get(), datastoreProvider.get());
  }

  /**
   * Static helper that stores both providers without resolving them.
   */
  public static Factory<PostRevokeFitibitToken> create(
      Provider<ApiService> apiServiceProvider, Provider<Datastore> datastoreProvider) {
    return new PostRevokeFitibitToken_Factory(apiServiceProvider, datastoreProvider);
  }
}
