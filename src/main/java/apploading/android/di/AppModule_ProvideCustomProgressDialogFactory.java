package apploading.android.di;

import apploading.android.director.ActivityContextOwner;
import apploading.android.widget.CustomProgressDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCustomProgressDialogFactory implements Factory<CustomProgressDialog> {
  private final AppModule module;

  private final Provider<ActivityContextOwner> contextProvider;

  public AppModule_ProvideCustomProgressDialogFactory(
      AppModule module,
      Provider<ActivityContextOwner> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomProgressDialog get() {
    return Preconditions.checkNotNull(
        module.provideCustomProgressDialog(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomProgressDialog> create(
      AppModule module,
      Provider<ActivityContextOwner> contextProvider) {
    return new AppModule_ProvideCustomProgressDialogFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideCustomProgressDialog(ActivityContextOwner)}. */
  public static CustomProgressDialog proxyProvideCustomProgressDialog(
      AppModule instance,
      ActivityContextOwner context) {
    return instance.provideCustomProgressDialog(context);
  }
}
