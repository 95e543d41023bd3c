/*
 * Dagger MembersInjector for NotificationsGuideActivity. It keeps a Provider for the activity
 * context owner, the literals datasource and the presenter. On injectMembers it fetches one value
 * from each and assigns it to the activity's matching package-private field. The static create and
 * per-field inject methods allow building the injector or setting one field alone.
 */
package apploading.android.app.screens.notificationsguide;

import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.director.ActivityContextOwner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsGuideActivity_MembersInjector implements MembersInjector<NotificationsGuideActivity> {
  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  private final Provider<NotificationsGuidePresenter> presenterProvider;

  public NotificationsGuideActivity_MembersInjector(
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<NotificationsGuidePresenter> presenterProvider) {
    this.activityContextOwnerProvider = activityContextOwnerProvider;
    this.literalsDatasourceProvider = literalsDatasourceProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationsGuideActivity> create(
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<NotificationsGuidePresenter> presenterProvider) {
    return new NotificationsGuideActivity_MembersInjector(activityContextOwnerProvider, literalsDatasourceProvider, presenterProvider);
  }

  /**
   * Fields are filled in the order owner, datasource, presenter, and each provider is asked once
   * per call.
   */
  @Override
  public void injectMembers(NotificationsGuideActivity instance) {
    injectActivityContextOwner(instance, activityContextOwnerProvider.get());
    injectLiteralsDatasource(instance, literalsDatasourceProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectActivityContextOwner(NotificationsGuideActivity instance,
      ActivityContextOwner activityContextOwner) {
    instance.activityContextOwner = activityContextOwner;
  }

  public static void injectLiteralsDatasource(NotificationsGuideActivity instance,
      LiteralsDatasource literalsDatasource) {
    instance.literalsDatasource = literalsDatasource;
  }

  /**
   * Only the field is assigned here; the presenter is given its view later, in initPresenter.
   */
  public static void injectPresenter(NotificationsGuideActivity instance,
      NotificationsGuidePresenter presenter) {
    instance.presenter = presenter;
  }
}
