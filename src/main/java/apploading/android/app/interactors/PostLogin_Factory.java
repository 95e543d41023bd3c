/*
 * Dagger factory that stores one ApiService provider and constructs a new PostLogin from it on
 * each get(). create only wraps the provider.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostLogin_Factory implements Factory<PostLogin> {
  private final Provider<ApiService> apiServiceProvider;

  public PostLogin_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PostLogin get() {
    return new PostLogin(apiServiceProvider.get());
  }

  public static Factory<PostLogin> create(Provider<ApiService> apiServiceProvider) {
    return new PostLogin_Factory(apiServiceProvider);
  }
}
