/*
 * Supplies the ActivityContextOwner from AppModule.provideActivityContextOwner, which takes no
 * dependencies. get() calls the module each time and fails with the message below on null; the
 * static proxy returns the module's value unchecked.
 */
package apploading.android.di;

import apploading.android.director.ActivityContextOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideActivityContextOwnerFactory implements Factory<ActivityContextOwner> {
  private final AppModule module;

  public AppModule_ProvideActivityContextOwnerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ActivityContextOwner get() {
    // SplashActivity attaches itself to the owner it receives, so whether screens share one owner
    // rests on what the module returns.
    return Preconditions.checkNotNull(
        module.provideActivityContextOwner(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityContextOwner> create(AppModule module) {
    return new AppModule_ProvideActivityContextOwnerFactory(module);
  }

  /** Proxies {@link AppModule#provideActivityContextOwner()}. */
  public static ActivityContextOwner proxyProvideActivityContextOwner(AppModule instance) {
    return instance.provideActivityContextOwner();
  }
}
