/*
 * Sets the dependencies of a HomeActivity by writing straight into five of its fields, each value
 * taken from its own javax.inject Provider. The providers are handed in once, through the
 * constructor or the static create method, and kept for the injector's lifetime. injectMembers
 * asks each provider for a value and passes it to the matching static setter. The setters can also
 * be called alone with a ready value. They assign the fields directly from the same package, so
 * those fields on HomeActivity must stay non-private.
 */
package apploading.android.app.screens.home;

import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.director.ActivityContextOwner;
import apploading.android.director.ScreenDirector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  private final Provider<HomePresenter> presenterProvider;

  private final Provider<ScreenDirector> screenDirectorProvider;

  private final Provider<AppEventManager> appEventManagerProvider;

  /**
   * Only stores the providers; no dependency is resolved until injectMembers runs.
   */
  public HomeActivity_MembersInjector(
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<HomePresenter> presenterProvider,
      Provider<ScreenDirector> screenDirectorProvider,
      Provider<AppEventManager> appEventManagerProvider) {
    this.activityContextOwnerProvider = activityContextOwnerProvider;
    this.literalsDatasourceProvider = literalsDatasourceProvider;
    this.presenterProvider = presenterProvider;
    this.screenDirectorProvider = screenDirectorProvider;
    this.appEventManagerProvider = appEventManagerProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<HomePresenter> presenterProvider,
      Provider<ScreenDirector> screenDirectorProvider,
      Provider<AppEventManager> appEventManagerProvider) {
    return new HomeActivity_MembersInjector(activityContextOwnerProvider, literalsDatasourceProvider, presenterProvider, screenDirectorProvider, appEventManagerProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Each provider's get runs on every injection, in this fixed order from context owner to event
    // manager, so a provider that throws leaves the fields before it already set.
    injectActivityContextOwner(instance, activityContextOwnerProvider.get());
    injectLiteralsDatasource(instance, literalsDatasourceProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectScreenDirector(instance, screenDirectorProvider.get());
    injectAppEventManager(instance, appEventManagerProvider.get());
  }

  public static void injectActivityContextOwner(HomeActivity instance,
      ActivityContextOwner activityContextOwner) {
    // Plain assignment with no null check, so passing null simply clears the field.
    instance.activityContextOwner = activityContextOwner;
  }

  public static void injectLiteralsDatasource(HomeActivity instance,
      LiteralsDatasource literalsDatasource) {
    instance.literalsDatasource = literalsDatasource;
  }

  public static void injectPresenter(HomeActivity instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectScreenDirector(HomeActivity instance, ScreenDirector screenDirector) {
    instance.screenDirector = screenDirector;
  }

  public static void injectAppEventManager(HomeActivity instance,
      AppEventManager appEventManager) {
    instance.appEventManager = appEventManager;
  }
}
