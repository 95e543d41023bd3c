/*
 * Supplies the Retrofit instance by resolving the OkHttpClient provider and passing the client to
 * ApiModule.provideRetrofitApi, so the client's provider runs first on every get(). A null from
 * the module fails with the message below; the static proxy skips that check.
 */
package apploading.android.app.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRetrofitApiFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideRetrofitApiFactory(
      ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Each get() resolves the client again, so whether Retrofit instances share one client rests
    // on the OkHttpClient provider.
    return Preconditions.checkNotNull(
        module.provideRetrofitApi(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideRetrofitApiFactory(module, okHttpClientProvider);
  }

  /** Proxies {@link ApiModule#provideRetrofitApi(OkHttpClient)}. */
  public static Retrofit proxyProvideRetrofitApi(ApiModule instance, OkHttpClient okHttpClient) {
    return instance.provideRetrofitApi(okHttpClient);
  }
}
