/*
 * Supplies a ScreenDirector by passing the ActivityContextOwner that the provider returns to
 * AppModule.provideScreenDirector. get() repeats both calls each time, so this class keeps no
 * instance of its own. create wraps the module and provider, and proxyProvideScreenDirector calls
 * the module method with an owner the caller passes in.
 */
package apploading.android.di;

import apploading.android.director.ActivityContextOwner;
import apploading.android.director.ScreenDirector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideScreenDirectorFactory implements Factory<ScreenDirector> {
  private final AppModule module;

  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  public AppModule_ProvideScreenDirectorFactory(
      AppModule module,
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    this.module = module;
    this.activityContextOwnerProvider = activityContextOwnerProvider;
  }

  @Override
  public ScreenDirector get() {
    // If the module returns null, this throws a NullPointerException with the message below,
    // rather than handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideScreenDirector(activityContextOwnerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScreenDirector> create(
      AppModule module,
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    return new AppModule_ProvideScreenDirectorFactory(module, activityContextOwnerProvider);
  }

  /** Proxies {@link AppModule#provideScreenDirector(ActivityContextOwner)}. */
  public static ScreenDirector proxyProvideScreenDirector(
      AppModule instance,
      ActivityContextOwner activityContextOwner) {
    return instance.provideScreenDirector(activityContextOwner);
  }
}
