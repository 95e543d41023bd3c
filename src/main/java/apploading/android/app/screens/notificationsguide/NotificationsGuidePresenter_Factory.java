/*
 * Dagger factory for NotificationsGuidePresenter that holds providers for its two constructor
 * arguments. Each get call fetches one value from each provider and passes them to a new
 * presenter, so every call returns a separate presenter instance.
 */
package apploading.android.app.screens.notificationsguide;

import apploading.android.app.analytics.AppEventManager;
import apploading.android.director.ActivityContextOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsGuidePresenter_Factory implements Factory<NotificationsGuidePresenter> {
  private final Provider<ActivityContextOwner> activityContextOwnerProvider;

  private final Provider<AppEventManager> appEventManagerProvider;

  public NotificationsGuidePresenter_Factory(
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<AppEventManager> appEventManagerProvider) {
    this.activityContextOwnerProvider = activityContextOwnerProvider;
    this.appEventManagerProvider = appEventManagerProvider;
  }

  @Override
  public NotificationsGuidePresenter get() {
    return new NotificationsGuidePresenter(activityContextOwnerProvider.get(), appEventManagerProvider.get());
  }

  /**
   * Each call builds a new factory, and the providers are not read until get is invoked.
   */
  public static Factory<NotificationsGuidePresenter> create(
      Provider<ActivityContextOwner> activityContextOwnerProvider,
      Provider<AppEventManager> appEventManagerProvider) {
    return new NotificationsGuidePresenter_Factory(activityContextOwnerProvider, appEventManagerProvider);
  }
}
