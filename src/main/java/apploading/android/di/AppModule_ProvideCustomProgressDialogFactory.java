/*
 * Builds a CustomProgressDialog by resolving the ActivityContextOwner provider and passing the
 * owner to AppModule.provideCustomProgressDialog. Each get() resolves the owner and calls the
 * module again, and a null dialog fails with the message below; the static proxy takes an owner
 * directly and skips the check.
 */
package apploading.android.di;

import apploading.android.director.ActivityContextOwner;
import apploading.android.widget.CustomProgressDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCustomProgressDialogFactory implements Factory<CustomProgressDialog> {
  private final AppModule module;

  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  public AppModule_ProvideCustomProgressDialogFactory(
      AppModule module,
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    this.module = module;
    this.activityContextOwnerProvider = activityContextOwnerProvider;
  }

  @Override
  public CustomProgressDialog get() {
    // SplashActivity creates its own CustomProgressDialog with new, so that screen's dialog does
    // not come through this factory.
    return Preconditions.checkNotNull(
        module.provideCustomProgressDialog(activityContextOwnerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomProgressDialog> create(
      AppModule module,
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    return new AppModule_ProvideCustomProgressDialogFactory(module, activityContextOwnerProvider);
  }

  /** Proxies {@link AppModule#provideCustomProgressDialog(ActivityContextOwner)}. */
  public static CustomProgressDialog proxyProvideCustomProgressDialog(
      AppModule instance,
      ActivityContextOwner activityContextOwner) {
    return instance.provideCustomProgressDialog(activityContextOwner);
  }
}
