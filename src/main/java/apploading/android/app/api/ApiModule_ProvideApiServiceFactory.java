/*
 * Supplies ApiService by asking the Retrofit provider for an instance and passing it to
 * ApiModule.provideApiService, failing with the message below if the module returns null. Each
 * get() resolves Retrofit again and calls the module anew, while the static proxy takes a Retrofit
 * from the caller and calls the module directly.
 */
package apploading.android.app.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideApiServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return Preconditions.checkNotNull(
        module.provideApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ApiModule#provideApiService(Retrofit)}. */
  public static ApiService proxyProvideApiService(ApiModule instance, Retrofit retrofit) {
    // Unlike get(), this path returns a null from the module as is.
    return instance.provideApiService(retrofit);
  }
}
