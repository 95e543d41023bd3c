/*
 * Fills the four @Inject fields of ProfileActivity from Dagger providers. injectMembers asks each
 * provider for one value per call, in this order: context owner, literals, presenter, event
 * manager. Each value is written straight into its package-visible field by a static helper. The
 * helpers can also be called on their own to assign a single field without a provider.
 */
package apploading.android.app.screens.profile;

import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.director.ActivityContextOwner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  private final Provider<ProfilePresenter> presenterProvider;

  private final Provider<AppEventManager> appEventManagerProvider;

  /**
   * The providers are stored but not called, so no dependency is built until injectMembers runs.
   */
  public ProfileActivity_MembersInjector(
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<ProfilePresenter> presenterProvider,
      Provider<AppEventManager> appEventManagerProvider) {
    this.activityContextOwnerProvider = activityContextOwnerProvider;
    this.literalsDatasourceProvider = literalsDatasourceProvider;
    this.presenterProvider = presenterProvider;
    this.appEventManagerProvider = appEventManagerProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<ProfilePresenter> presenterProvider,
      Provider<AppEventManager> appEventManagerProvider) {
    return new ProfileActivity_MembersInjector(
        activityContextOwnerProvider, literalsDatasourceProvider, presenterProvider, appEventManagerProvider);
  }

  /**
   * Each get() can create a new instance or return a shared one, depending on the provider's
   * scope, so two injections can receive different presenters.
   */
  @Override
  public void injectMembers(ProfileActivity instance) {
    injectActivityContextOwner(instance, activityContextOwnerProvider.get());
    injectLiteralsDatasource(instance, literalsDatasourceProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAppEventManager(instance, appEventManagerProvider.get());
  }

  /**
   * Direct field assignment works only because the activity's fields are not private and this
   * class is in the same package.
   */
  public static void injectActivityContextOwner(ProfileActivity instance,
      ActivityContextOwner activityContextOwner) {
    instance.activityContextOwner = activityContextOwner;
  }

  public static void injectLiteralsDatasource(ProfileActivity instance,
      LiteralsDatasource literalsDatasource) {
    instance.literalsDatasource = literalsDatasource;
  }

  public static void injectPresenter(ProfileActivity instance, ProfilePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppEventManager(ProfileActivity instance,
      AppEventManager appEventManager) {
    instance.appEventManager = appEventManager;
  }
}
