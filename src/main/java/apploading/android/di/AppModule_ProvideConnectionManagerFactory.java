/*
 * Builds the ConnectionManager by resolving the Context provider and passing that Context to
 * AppModule.provideConnectionManager. The provider is stored untouched at construction and
 * resolved anew on every get(). A null manager fails with the message below, while the static
 * proxy takes a ready Context and skips the check.
 */
package apploading.android.di;

import android.content.Context;

import apploading.android.utils.ConnectionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideConnectionManagerFactory implements Factory<ConnectionManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideConnectionManagerFactory(
      AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionManager get() {
    // The Context is fetched before the module call, so a failing Context provider stops here
    // without reaching the module.
    return Preconditions.checkNotNull(
        module.provideConnectionManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectionManager> create(
      AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideConnectionManagerFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideConnectionManager(Context)}. */
  public static ConnectionManager proxyProvideConnectionManager(
      AppModule instance,
      Context context) {
    return instance.provideConnectionManager(context);
  }
}
