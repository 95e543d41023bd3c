/*
 * Builds PostReport objects on demand from an ApiService provider.
 */
package apploading.android.app.sync.interactor;

import apploading.android.app.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostReport_Factory implements Factory<PostReport> {
  private final Provider<ApiService> apiServiceProvider;

  public PostReport_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PostReport get() {
    // The provider is asked on every get, so each PostReport receives whatever ApiService the
    // provider returns at that moment.
    return new PostReport(apiServiceProvider.get());
  }

  /**
   * Returns a new factory per call, bound to the given provider.
   */
  public static Factory<PostReport> create(Provider<ApiService> apiServiceProvider) {
    return new PostReport_Factory(apiServiceProvider);
  }
}
