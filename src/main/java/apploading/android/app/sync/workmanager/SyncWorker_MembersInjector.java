/*
 * Fills SyncWorker's one injected field. injectMembers asks the provider for a SyncInteractor on
 * each call and writes it into the package-visible field, which the injector can reach because it
 * sits in the worker's package.
 */
package apploading.android.app.sync.workmanager;

import apploading.android.app.sync.SyncInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncWorker_MembersInjector implements MembersInjector<SyncWorker> {
  private final Provider<SyncInteractor> syncOfflineDataProvider;

  public SyncWorker_MembersInjector(Provider<SyncInteractor> syncOfflineDataProvider) {
    this.syncOfflineDataProvider = syncOfflineDataProvider;
  }

  public static MembersInjector<SyncWorker> create(
      Provider<SyncInteractor> syncOfflineDataProvider) {
    return new SyncWorker_MembersInjector(syncOfflineDataProvider);
  }

  @Override
  public void injectMembers(SyncWorker instance) {
    // One provider get per injection; whether that yields a fresh interactor depends on the
    // provider behind it.
    injectSyncOfflineData(instance, syncOfflineDataProvider.get());
  }

  public static void injectSyncOfflineData(
      SyncWorker instance, SyncInteractor syncOfflineData) {
    instance.syncOfflineData = syncOfflineData;
  }
}
