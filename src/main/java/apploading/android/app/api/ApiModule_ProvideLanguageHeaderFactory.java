/*
 * Supplies the LanguageHeader through ApiModule.provideLanguageHeader with no dependencies,
 * failing with the message below on a null result; the static proxy calls the same module method
 * but skips the null check.
 */
package apploading.android.app.api;

import apploading.android.app.api.header.LanguageHeader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideLanguageHeaderFactory implements Factory<LanguageHeader> {
  private final ApiModule module;

  public ApiModule_ProvideLanguageHeaderFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public LanguageHeader get() {
    // Each call goes back to the module, so whether callers share one header object rests on what
    // provideLanguageHeader returns.
    return Preconditions.checkNotNull(
        module.provideLanguageHeader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LanguageHeader> create(ApiModule module) {
    return new ApiModule_ProvideLanguageHeaderFactory(module);
  }

  /** Proxies {@link ApiModule#provideLanguageHeader()}. */
  public static LanguageHeader proxyProvideLanguageHeader(ApiModule instance) {
    return instance.provideLanguageHeader();
  }
}
