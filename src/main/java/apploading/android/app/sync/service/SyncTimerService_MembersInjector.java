/*
 * Sets the three @Inject fields of SyncTimerService. The constructor or create keeps one provider
 * per dependency, and injectMembers asks each provider for a value and passes it to a static
 * setter that assigns the package-private field. The fields must be set before the timer task
 * first reads the connection manager and sync interactor.
 */
package apploading.android.app.sync.service;

import apploading.android.app.sync.SyncInteractor;
import apploading.android.director.ScreenDirector;
import apploading.android.utils.ConnectionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncTimerService_MembersInjector implements MembersInjector<SyncTimerService> {
  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<SyncInteractor> syncOfflineDataProvider;

  private final Provider<ScreenDirector> screenDirectorProvider;

  public SyncTimerService_MembersInjector(
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<SyncInteractor> syncOfflineDataProvider,
      Provider<ScreenDirector> screenDirectorProvider) {
    this.connectionManagerProvider = connectionManagerProvider;
    this.syncOfflineDataProvider = syncOfflineDataProvider;
    this.screenDirectorProvider = screenDirectorProvider;
  }

  public static MembersInjector<SyncTimerService> create(
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<SyncInteractor> syncOfflineDataProvider,
      Provider<ScreenDirector> screenDirectorProvider) {
    return new SyncTimerService_MembersInjector(
        connectionManagerProvider, syncOfflineDataProvider, screenDirectorProvider);
  }

  @Override
  public void injectMembers(SyncTimerService instance) {
    // The fields are injected as connection manager, sync interactor, then screen director; no
    // field depends on another, so this order does not change the result.
    injectConnectionManager(instance, connectionManagerProvider.get());
    injectSyncOfflineData(instance, syncOfflineDataProvider.get());
    injectScreenDirector(instance, screenDirectorProvider.get());
  }

  /**
   * Each setter assigns without checks and can set one field on its own, for example in a test.
   */
  public static void injectConnectionManager(
      SyncTimerService instance, ConnectionManager connectionManager) {
    instance.connectionManager = connectionManager;
  }

  public static void injectSyncOfflineData(
      SyncTimerService instance, SyncInteractor syncOfflineData) {
    instance.syncOfflineData = syncOfflineData;
  }

  public static void injectScreenDirector(
      SyncTimerService instance, ScreenDirector screenDirector) {
    instance.screenDirector = screenDirector;
  }
}
