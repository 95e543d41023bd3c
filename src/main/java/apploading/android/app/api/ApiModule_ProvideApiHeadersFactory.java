/*
 * Supplies ApiHeaders by taking one value from each of five providers and passing them to
 * ApiModule.provideApiHeaders. A null result is rejected. No instance is cached here, so each get
 * calls the module again; any single-instance behaviour must come from outside this class. The
 * static proxy makes the same module call with ready values.
 */
package apploading.android.app.api;

import apploading.android.app.api.header.ApiHeaders;
import apploading.android.app.api.header.AuthHeader;
import apploading.android.app.api.header.LanguageHeader;
import apploading.android.app.api.header.ProjectHeader;
import apploading.android.app.api.header.UserAgentHeader;
import apploading.android.app.store.Datastore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideApiHeadersFactory implements Factory<ApiHeaders> {
  private final ApiModule module;

  private final Provider<AuthHeader> authHeaderProvider;

  private final Provider<LanguageHeader> languageHeaderProvider;

  private final Provider<UserAgentHeader> userAgentHeaderProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<ProjectHeader> projectHeaderProvider;

  /**
   * Only stores the providers; none of them is resolved until get is called.
   */
  public ApiModule_ProvideApiHeadersFactory(
      ApiModule module,
      Provider<AuthHeader> authHeaderProvider,
      Provider<LanguageHeader> languageHeaderProvider,
      Provider<UserAgentHeader> userAgentHeaderProvider,
      Provider<Datastore> datastoreProvider,
      Provider<ProjectHeader> projectHeaderProvider) {
    this.module = module;
    this.authHeaderProvider = authHeaderProvider;
    this.languageHeaderProvider = languageHeaderProvider;
    this.userAgentHeaderProvider = userAgentHeaderProvider;
    this.datastoreProvider = datastoreProvider;
    this.projectHeaderProvider = projectHeaderProvider;
  }

  @Override
  public ApiHeaders get() {
    // Providers are read at call time in argument order: auth, language, user agent, datastore,
    // project. checkNotNull throws a NullPointerException carrying the message below if the module
    // returns null.
    return Preconditions.checkNotNull(
        module.provideApiHeaders(
            authHeaderProvider.get(),
            languageHeaderProvider.get(),
            userAgentHeaderProvider.get(),
            datastoreProvider.get(),
            projectHeaderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that does the same as the constructor.
   */
  public static Factory<ApiHeaders> create(
      ApiModule module,
      Provider<AuthHeader> authHeaderProvider,
      Provider<LanguageHeader> languageHeaderProvider,
      Provider<UserAgentHeader> userAgentHeaderProvider,
      Provider<Datastore> datastoreProvider,
      Provider<ProjectHeader> projectHeaderProvider) {
    return new ApiModule_ProvideApiHeadersFactory(module, authHeaderProvider, languageHeaderProvider, userAgentHeaderProvider, datastoreProvider, projectHeaderProvider);
  }

  /** Proxies {@link ApiModule#provideApiHeaders(AuthHeader, LanguageHeader, UserAgentHeader, Datastore, ProjectHeader)}. */
  public static ApiHeaders proxyProvideApiHeaders(
      ApiModule instance,
      AuthHeader authHeader,
      LanguageHeader languageHeader,
      UserAgentHeader userAgentHeader,
      Datastore datastore,
      ProjectHeader projectHeader) {
    // Unlike get, this does not check the result for null.
    return instance.provideApiHeaders(authHeader, languageHeader, userAgentHeader, datastore, projectHeader);
  }
}
