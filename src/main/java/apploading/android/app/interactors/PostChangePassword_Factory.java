/*
 * Dagger factory that keeps one ApiService provider, resolves it on each get() and constructs a
 * PostChangePassword with it. create wraps the provider in a new factory without resolving it.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostChangePassword_Factory implements Factory<PostChangePassword> {
  private final Provider<ApiService> apiServiceProvider;

  public PostChangePassword_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PostChangePassword get() {
    return new PostChangePassword(apiServiceProvider.get());
  }

  public static Factory<PostChangePassword> create(Provider<ApiService> apiServiceProvider) {
    return new PostChangePassword_Factory(apiServiceProvider);
  }
}
