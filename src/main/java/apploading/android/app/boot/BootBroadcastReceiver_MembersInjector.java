/*
 * Sets BootBroadcastReceiver's package-visible appEventManager field from a Provider. create
 * builds the injector, and injectMembers asks the provider for an instance on each call and passes
 * it to injectAppEventManager.
 */
package apploading.android.app.boot;

import apploading.android.app.analytics.AppEventManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootBroadcastReceiver_MembersInjector implements MembersInjector<BootBroadcastReceiver> {
  private final Provider<AppEventManager> appEventManagerProvider;

  public BootBroadcastReceiver_MembersInjector(Provider<AppEventManager> appEventManagerProvider) {
    this.appEventManagerProvider = appEventManagerProvider;
  }

  public static MembersInjector<BootBroadcastReceiver> create(
      Provider<AppEventManager> appEventManagerProvider) {
    return new BootBroadcastReceiver_MembersInjector(appEventManagerProvider);
  }

  @Override
  public void injectMembers(BootBroadcastReceiver instance) {
    injectAppEventManager(instance, appEventManagerProvider.get());
  }

  /**
   * Static, so a value can be assigned without going through a provider; it only writes the field.
   */
  public static void injectAppEventManager(
      BootBroadcastReceiver instance, AppEventManager appEventManager) {
    instance.appEventManager = appEventManager;
  }
}
