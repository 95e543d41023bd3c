/*
 * Fills WelcomeActivity's three injected fields from providers. injectMembers asks each provider
 * once per call, in the order context owner, literals, presenter. It writes each result through
 * the static inject methods, which assign the package-private fields directly; this is why those
 * fields in WelcomeActivity cannot be private.
 */
package apploading.android.app.screens.welcome;

import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.director.ActivityContextOwner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  private final Provider<WelcomePresenter> presenterProvider;

  public WelcomeActivity_MembersInjector(
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<WelcomePresenter> presenterProvider) {
    this.activityContextOwnerProvider = activityContextOwnerProvider;
    this.literalsDatasourceProvider = literalsDatasourceProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Only wraps the three providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<WelcomeActivity> create(
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<WelcomePresenter> presenterProvider) {
    return new WelcomeActivity_MembersInjector(
        activityContextOwnerProvider, literalsDatasourceProvider, presenterProvider);
  }

  /**
   * Every call fetches values from the providers again, so injecting twice overwrites the fields
   * with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(WelcomeActivity instance) {
    injectActivityContextOwner(instance, activityContextOwnerProvider.get());
    injectLiteralsDatasource(instance, literalsDatasourceProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * These static setters can also be called alone to set one field without touching the others.
   */
  public static void injectActivityContextOwner(
      WelcomeActivity instance, ActivityContextOwner activityContextOwner) {
    instance.activityContextOwner = activityContextOwner;
  }

  public static void injectLiteralsDatasource(
      WelcomeActivity instance, LiteralsDatasource literalsDatasource) {
    instance.literalsDatasource = literalsDatasource;
  }

  public static void injectPresenter(WelcomeActivity instance, WelcomePresenter presenter) {
    instance.presenter = presenter;
  }
}
