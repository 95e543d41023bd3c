/*
 * Supplies a Datastore by calling AppModule.provideDatastore with the Context that contextProvider
 * gives at that moment, on every get(). create wraps the module and provider in a new factory, and
 * proxyProvideDatastore calls the module method directly, without the null check.
 */
package apploading.android.di;

import android.content.Context;

import apploading.android.app.store.Datastore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDatastoreFactory implements Factory<Datastore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideDatastoreFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Datastore get() {
    // A null from the module method fails here with a NullPointerException carrying this message,
    // so a null never reaches an injection site.
    return Preconditions.checkNotNull(
        module.provideDatastore(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Datastore> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideDatastoreFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideDatastore(Context)}. */
  public static Datastore proxyProvideDatastore(AppModule instance, Context context) {
    return instance.provideDatastore(context);
  }
}
