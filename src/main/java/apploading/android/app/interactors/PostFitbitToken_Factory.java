/*
 * Dagger factory for PostFitbitToken that holds providers for the API service and the datastore.
 * Both are resolved only when get() runs, once per call, and passed to the constructor in that
 * order. create just wraps the two providers in a new factory and resolves neither.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.store.Datastore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostFitbitToken_Factory implements Factory<PostFitbitToken> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Datastore> datastoreProvider;

  public PostFitbitToken_Factory(
      Provider<ApiService> apiServiceProvider, Provider<Datastore> datastoreProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.datastoreProvider = datastoreProvider;
  }

  @Override
  public PostFitbitToken get() {
    return new PostFitbitToken(apiServiceProvider.get(), datastoreProvider.get());
  }

  public static Factory<PostFitbitToken> create(
      Provider<ApiService> apiServiceProvider, Provider<Datastore> datastoreProvider) {
    return new PostFitbitToken_Factory(apiServiceProvider, datastoreProvider);
  }
}
