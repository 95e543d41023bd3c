/*
 * Keeps providers for the API service and the datastore, and resolves them only inside get(), once
 * per call. It passes them to the PostRevokeFitbitToken constructor in that order.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.store.Datastore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PostRevokeFitbitToken. get() always builds a new instance.
 */
public final class PostRevokeFitbitToken_Factory implements Factory<PostRevokeFitbitToken> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Datastore> datastoreProvider;

  public PostRevokeFitbitToken_Factory(
      Provider<ApiService> apiServiceProvider, Provider<Datastore> datastoreProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.datastoreProvider = datastoreProvider;
  }

  @Override
  public PostRevokeFitbitToken get() {
    return new PostRevokeFitbitToken(apiServiceProvider.get(), datastoreProvider.get());
  }

  /**
   * Only wraps the two providers in a new factory; neither is resolved until get() is called.
   */
  public static Factory<PostRevokeFitbitToken> create(
      Provider<ApiService> apiServiceProvider, Provider<Datastore> datastoreProvider) {
    return new PostRevokeFitbitToken_Factory(apiServiceProvider, datastoreProvider);
  }
}
