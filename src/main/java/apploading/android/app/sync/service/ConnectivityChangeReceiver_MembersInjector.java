/*
 * Fills the three @Inject fields of ConnectivityChangeReceiver from providers. The constructor or
 * create stores one provider per dependency. injectMembers then fetches a value from each provider
 * and hands it to a static setter that writes the field directly. The setters can also be called
 * alone to set a single field, which works because the fields are package-private and this class
 * is in the same package.
 */
package apploading.android.app.sync.service;

import apploading.android.app.sync.SyncInteractor;
import apploading.android.director.ScreenDirector;
import apploading.android.utils.ConnectionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectivityChangeReceiver_MembersInjector
    implements MembersInjector<ConnectivityChangeReceiver> {
  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<SyncInteractor> syncOfflineDataProvider;

  private final Provider<ScreenDirector> screenDirectorProvider;

  public ConnectivityChangeReceiver_MembersInjector(
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<SyncInteractor> syncOfflineDataProvider,
      Provider<ScreenDirector> screenDirectorProvider) {
    this.connectionManagerProvider = connectionManagerProvider;
    this.syncOfflineDataProvider = syncOfflineDataProvider;
    this.screenDirectorProvider = screenDirectorProvider;
  }

  public static MembersInjector<ConnectivityChangeReceiver> create(
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<SyncInteractor> syncOfflineDataProvider,
      Provider<ScreenDirector> screenDirectorProvider) {
    return new ConnectivityChangeReceiver_MembersInjector(
        connectionManagerProvider, syncOfflineDataProvider, screenDirectorProvider);
  }

  @Override
  public void injectMembers(ConnectivityChangeReceiver instance) {
    // get is called on every injection, so whether receivers share instances depends on each
    // provider, not on this class.
    injectConnectionManager(instance, connectionManagerProvider.get());
    injectSyncOfflineData(instance, syncOfflineDataProvider.get());
    injectScreenDirector(instance, screenDirectorProvider.get());
  }

  /**
   * Assigns straight to the field with no check, so a null value from a provider leaves the field
   * null.
   */
  public static void injectConnectionManager(
      ConnectivityChangeReceiver instance, ConnectionManager connectionManager) {
    instance.connectionManager = connectionManager;
  }

  public static void injectSyncOfflineData(
      ConnectivityChangeReceiver instance, SyncInteractor syncOfflineData) {
    instance.syncOfflineData = syncOfflineData;
  }

  public static void injectScreenDirector(
      ConnectivityChangeReceiver instance, ScreenDirector screenDirector) {
    instance.screenDirector = screenDirector;
  }
}
