/*
 * Supplies ProjectHeader by calling ApiModule.provideProjectHeader on each get, and throws a
 * NullPointerException if the module returns null. The static create is a shortcut for the
 * constructor, and the proxy calls the module directly without the null check.
 */
package apploading.android.app.api;

import apploading.android.app.api.header.ProjectHeader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideProjectHeaderFactory implements Factory<ProjectHeader> {
  private final ApiModule module;

  public ApiModule_ProvideProjectHeaderFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ProjectHeader get() {
    return Preconditions.checkNotNull(
        module.provideProjectHeader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProjectHeader> create(ApiModule module) {
    return new ApiModule_ProvideProjectHeaderFactory(module);
  }

  /** Proxies {@link ApiModule#provideProjectHeader()}. */
  public static ProjectHeader proxyProvideProjectHeader(ApiModule instance) {
    return instance.provideProjectHeader();
  }
}
