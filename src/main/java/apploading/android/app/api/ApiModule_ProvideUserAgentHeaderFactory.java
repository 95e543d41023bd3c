/*
 * Supplies the UserAgentHeader from ApiModule.provideUserAgentHeader, which takes no dependencies.
 * A null result fails with the message below, while the static proxy returns the module's value
 * unchecked.
 */
package apploading.android.app.api;

import apploading.android.app.api.header.UserAgentHeader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideUserAgentHeaderFactory implements Factory<UserAgentHeader> {
  private final ApiModule module;

  public ApiModule_ProvideUserAgentHeaderFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public UserAgentHeader get() {
    // If the module builds a new UserAgentHeader on each call, every one carries the same text,
    // taken from build constants and the device's Android release.
    return Preconditions.checkNotNull(
        module.provideUserAgentHeader(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserAgentHeader> create(ApiModule module) {
    return new ApiModule_ProvideUserAgentHeaderFactory(module);
  }

  /** Proxies {@link ApiModule#provideUserAgentHeader()}. */
  public static UserAgentHeader proxyProvideUserAgentHeader(ApiModule instance) {
    return instance.provideUserAgentHeader();
  }
}
