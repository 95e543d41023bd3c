/*
 * Supplies the AuthHeader by calling ApiModule.provideAuthHeader, which takes no dependencies, and
 * fails with the message below if the module returns null; the static proxy returns the module's
 * result without that check.
 */
package apploading.android.app.api;

import apploading.android.app.api.header.AuthHeader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideAuthHeaderFactory implements Factory<AuthHeader> {
  private final ApiModule module;

  public ApiModule_ProvideAuthHeaderFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public AuthHeader get() {
    return Preconditions.checkNotNull(
        module.provideAuthHeader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only stores the module; nothing is built until get() runs.
   */
  public static Factory<AuthHeader> create(ApiModule module) {
    return new ApiModule_ProvideAuthHeaderFactory(module);
  }

  /** Proxies {@link ApiModule#provideAuthHeader()}. */
  public static AuthHeader proxyProvideAuthHeader(ApiModule instance) {
    return instance.provideAuthHeader();
  }
}
