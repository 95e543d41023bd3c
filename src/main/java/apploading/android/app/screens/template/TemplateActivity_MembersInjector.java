/*
 * Fills the four injected fields of a TemplateActivity from Dagger providers: the activity context
 * owner, the literals source, the presenter and the event manager. injectMembers pulls one
 * instance from each provider on every call and assigns it straight to the field, which is why
 * those fields must be visible within this package. The static inject methods set a single field
 * on its own, without going through any provider.
 */
package apploading.android.app.screens.template;

import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.director.ActivityContextOwner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TemplateActivity_MembersInjector implements MembersInjector<TemplateActivity> {
  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  private final Provider<TemplatePresenter> presenterProvider;

  private final Provider<AppEventManager> appEventManagerProvider;

  /**
   * Providers are only stored here; none of them is asked for a value until injectMembers runs.
   */
  public TemplateActivity_MembersInjector(
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<TemplatePresenter> presenterProvider,
      Provider<AppEventManager> appEventManagerProvider) {
    this.activityContextOwnerProvider = activityContextOwnerProvider;
    this.literalsDatasourceProvider = literalsDatasourceProvider;
    this.presenterProvider = presenterProvider;
    this.appEventManagerProvider = appEventManagerProvider;
  }

  /**
   * Equivalent to the constructor, but hands the injector back typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<TemplateActivity> create(
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<TemplatePresenter> presenterProvider,
      Provider<AppEventManager> appEventManagerProvider) {
    return new TemplateActivity_MembersInjector(
        activityContextOwnerProvider,
        literalsDatasourceProvider,
        presenterProvider,
        appEventManagerProvider);
  }

  /**
   * Every call asks each provider again, so whether the activity receives a shared or a fresh
   * instance depends on the provider's scope, not on this class. Fields are set in declaration
   * order and none of them is read here.
   */
  @Override
  public void injectMembers(TemplateActivity instance) {
    injectActivityContextOwner(instance, activityContextOwnerProvider.get());
    injectLiteralsDatasource(instance, literalsDatasourceProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAppEventManager(instance, appEventManagerProvider.get());
  }

  public static void injectActivityContextOwner(
      TemplateActivity instance, ActivityContextOwner activityContextOwner) {
    instance.activityContextOwner = activityContextOwner;
  }

  public static void injectLiteralsDatasource(
      TemplateActivity instance, LiteralsDatasource literalsDatasource) {
    instance.literalsDatasource = literalsDatasource;
  }

  public static void injectPresenter(TemplateActivity instance, TemplatePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppEventManager(
      TemplateActivity instance, AppEventManager appEventManager) {
    instance.appEventManager = appEventManager;
  }
}
