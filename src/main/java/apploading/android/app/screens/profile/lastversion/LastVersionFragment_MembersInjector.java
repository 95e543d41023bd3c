/*
 * Fills the two injected fields of LastVersionFragment from providers. The constructor or create
 * keeps one provider per field. injectMembers then asks each provider for a value on every call
 * and assigns it through a static setter that writes the fragment's package-visible field
 * directly.
 */
package apploading.android.app.screens.profile.lastversion;

import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.director.ActivityContextOwner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LastVersionFragment_MembersInjector implements MembersInjector<LastVersionFragment> {
  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  public LastVersionFragment_MembersInjector(
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    this.literalsDatasourceProvider = literalsDatasourceProvider;
    this.activityContextOwnerProvider = activityContextOwnerProvider;
  }

  public static MembersInjector<LastVersionFragment> create(
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<ActivityContextOwner> activityContextOwnerProvider) {
    return new LastVersionFragment_MembersInjector(literalsDatasourceProvider, activityContextOwnerProvider);
  }

  @Override
  public void injectMembers(LastVersionFragment instance) {
    // A new get is made on each call, so whether the fragment receives a shared or a fresh object
    // depends on how each provider is scoped.
    injectLiteralsDatasource(instance, literalsDatasourceProvider.get());
    injectActivityContextOwner(instance, activityContextOwnerProvider.get());
  }

  /**
   * Static, so a caller can assign this single field without building an injector; the direct
   * write only works while the field stays non-private.
   */
  public static void injectLiteralsDatasource(LastVersionFragment instance,
      LiteralsDatasource literalsDatasource) {
    instance.literalsDatasource = literalsDatasource;
  }

  public static void injectActivityContextOwner(LastVersionFragment instance,
      ActivityContextOwner activityContextOwner) {
    instance.activityContextOwner = activityContextOwner;
  }
}
