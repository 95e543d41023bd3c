/*
 * Sets the three injected fields of SplashActivity from Dagger providers. The constructor or
 * create keeps the providers, and nothing is resolved then. injectMembers calls get() on each
 * provider once, in the order context owner, presenter, event manager. Each value goes to a static
 * setter that writes straight to the matching field. The static setters can also be called alone
 * to set one field, because they touch only the instance passed in.
 */
package apploading.android.app.screens.splash;

import apploading.android.app.analytics.AppEventManager;
import apploading.android.director.ActivityContextOwner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  private final Provider<SplashPresenter> presenterProvider;

  private final Provider<AppEventManager> appEventManagerProvider;

  public SplashActivity_MembersInjector(
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<SplashPresenter> presenterProvider,
      Provider<AppEventManager> appEventManagerProvider) {
    this.activityContextOwnerProvider = activityContextOwnerProvider;
    this.presenterProvider = presenterProvider;
    this.appEventManagerProvider = appEventManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<SplashPresenter> presenterProvider,
      Provider<AppEventManager> appEventManagerProvider) {
    return new SplashActivity_MembersInjector(
        activityContextOwnerProvider, presenterProvider, appEventManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Providers are resolved here, at injection time, so each provider's own scoping decides
    // whether the activity receives a shared instance.
    injectActivityContextOwner(instance, activityContextOwnerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAppEventManager(instance, appEventManagerProvider.get());
  }

  public static void injectActivityContextOwner(
      SplashActivity instance, ActivityContextOwner activityContextOwner) {
    instance.activityContextOwner = activityContextOwner;
  }

  public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppEventManager(SplashActivity instance, AppEventManager appEventManager) {
    instance.appEventManager = appEventManager;
  }
}
