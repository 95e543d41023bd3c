/*
 * Builds the OkHttpClient through ApiModule.provideOkHttpClient from seven dependencies, each held
 * as a Provider. The providers are stored unresolved at construction; every get() resolves all
 * seven and hands them to the module, failing with the message below if the client is null. The
 * static proxy takes values that are already resolved and calls the module directly, without the
 * null check.
 */
package apploading.android.app.api;

import android.content.Context;

import apploading.android.app.api.header.ApiHeaders;
import apploading.android.app.api.mock.MockResponse;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.store.Datastore;
import apploading.android.director.ActivityContextOwner;
import apploading.android.utils.ConnectionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MockResponse> mockResponseProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<LiteralsDatasource> literalsProvider;

  private final Provider<ApiHeaders> headersProvider;

  /**
   * Arguments are stored as given and no provider is called here, so building the factory never
   * forces its dependencies.
   */
  public ApiModule_ProvideOkHttpClientFactory(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<MockResponse> mockResponseProvider,
      Provider<Datastore> datastoreProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<LiteralsDatasource> literalsProvider,
      Provider<ApiHeaders> headersProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    // When this provider is MockResponse_Factory, each get() yields a new MockResponse.
    this.mockResponseProvider = mockResponseProvider;
    this.datastoreProvider = datastoreProvider;
    this.activityContextOwnerProvider = activityContextOwnerProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.literalsProvider = literalsProvider;
    this.headersProvider = headersProvider;
  }

  @Override
  public OkHttpClient get() {
    // All seven get() calls run before provideOkHttpClient, left to right as listed, so a failing
    // dependency stops the build before the module is reached.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(
            contextProvider.get(),
            mockResponseProvider.get(),
            datastoreProvider.get(),
            activityContextOwnerProvider.get(),
            connectionManagerProvider.get(),
            literalsProvider.get(),
            headersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but returns the plain Factory<OkHttpClient> type.
   */
  public static Factory<OkHttpClient> create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<MockResponse> mockResponseProvider,
      Provider<Datastore> datastoreProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<LiteralsDatasource> literalsProvider,
      Provider<ApiHeaders> headersProvider) {
    return new ApiModule_ProvideOkHttpClientFactory(
        module, contextProvider, mockResponseProvider, datastoreProvider, activityContextOwnerProvider, connectionManagerProvider, literalsProvider, headersProvider);
  }

  /** Proxies {@link ApiModule#provideOkHttpClient(Context, MockResponse, Datastore, ActivityContextOwner, ConnectionManager, LiteralsDatasource, ApiHeaders)}. */
  public static OkHttpClient proxyProvideOkHttpClient(
      ApiModule instance,
      Context context,
      MockResponse mockResponse,
      Datastore datastore,
      ActivityContextOwner activityContextOwner,
      ConnectionManager connectionManager,
      LiteralsDatasource literals,
      ApiHeaders headers) {
    // Used when the values are already at hand; a null from the module is returned as is.
    return instance.provideOkHttpClient(context, mockResponse, datastore, activityContextOwner, connectionManager, literals, headers);
  }
}
