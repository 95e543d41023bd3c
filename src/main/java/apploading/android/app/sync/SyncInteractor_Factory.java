/*
 * Builds SyncInteractor objects for dependency injection by holding one provider per constructor
 * dependency and asking each provider for a value only when an interactor is requested. The static
 * create method wraps the eleven providers in a new factory. get then resolves them in the same
 * order that the SyncInteractor constructor declares its parameters.
 */
package apploading.android.app.sync;

import android.content.Context;

import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.analytics.PostAppEvent;
import apploading.android.app.interactors.PostImage;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.store.Datastore;
import apploading.android.app.store.RealmDatasource;
import apploading.android.app.sync.interactor.CheckSemaphore;
import apploading.android.app.sync.interactor.CheckSyncElementOutDate;
import apploading.android.app.sync.interactor.PostReport;
import apploading.android.utils.ConnectionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncInteractor_Factory implements Factory<SyncInteractor> {
  /**
   * Each provider field is fixed at construction and read on every get call; the factory keeps no
   * value that a provider returns.
   */
  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<CheckSemaphore> checkSemaphoreProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CheckSyncElementOutDate> checkSyncElementOutDateProvider;

  /**
   * Supplies the PostImage argument, which SyncInteractor keeps as its report image poster.
   */
  private final Provider<PostImage> postReportImageProvider;

  private final Provider<PostReport> postReportProvider;

  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  private final Provider<RealmDatasource> realmDatasourceProvider;

  private final Provider<AppEventManager> appEventManagerProvider;

  private final Provider<PostAppEvent> postAppEventProvider;

  /**
   * The parameter order mirrors the SyncInteractor constructor so that create, the fields and get
   * line up argument for argument. A change to that constructor has to be carried through all four
   * places.
   */
  public SyncInteractor_Factory(
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<Datastore> datastoreProvider,
      Provider<CheckSemaphore> checkSemaphoreProvider,
      Provider<Context> contextProvider,
      Provider<CheckSyncElementOutDate> checkSyncElementOutDateProvider,
      Provider<PostImage> postReportImageProvider,
      Provider<PostReport> postReportProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<RealmDatasource> realmDatasourceProvider,
      Provider<AppEventManager> appEventManagerProvider,
      Provider<PostAppEvent> postAppEventProvider) {
    this.connectionManagerProvider = connectionManagerProvider;
    this.datastoreProvider = datastoreProvider;
    this.checkSemaphoreProvider = checkSemaphoreProvider;
    this.contextProvider = contextProvider;
    this.checkSyncElementOutDateProvider = checkSyncElementOutDateProvider;
    this.postReportImageProvider = postReportImageProvider;
    this.postReportProvider = postReportProvider;
    this.literalsDatasourceProvider = literalsDatasourceProvider;
    this.realmDatasourceProvider = realmDatasourceProvider;
    this.appEventManagerProvider = appEventManagerProvider;
    this.postAppEventProvider = postAppEventProvider;
  }

  @Override
  public SyncInteractor get() {
    // Every call asks each provider again and returns a new interactor. Whether two interactors
    // share a dependency depends on how that dependency's provider behaves, not on this factory.
    return new SyncInteractor(
        connectionManagerProvider.get(),
        datastoreProvider.get(),
        checkSemaphoreProvider.get(),
        contextProvider.get(),
        checkSyncElementOutDateProvider.get(),
        postReportImageProvider.get(),
        postReportProvider.get(),
        literalsDatasourceProvider.get(),
        realmDatasourceProvider.get(),
        appEventManagerProvider.get(),
        postAppEventProvider.get());
  }

  /**
   * Returns a new factory on every call, because each factory is bound to the providers it was
   * given.
   */
  public static Factory<SyncInteractor> create(
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<Datastore> datastoreProvider,
      Provider<CheckSemaphore> checkSemaphoreProvider,
      Provider<Context> contextProvider,
      Provider<CheckSyncElementOutDate> checkSyncElementOutDateProvider,
      Provider<PostImage> postReportImageProvider,
      Provider<PostReport> postReportProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<RealmDatasource> realmDatasourceProvider,
      Provider<AppEventManager> appEventManagerProvider,
      Provider<PostAppEvent> postAppEventProvider) {
    return new SyncInteractor_Factory(
        connectionManagerProvider,
        datastoreProvider,
        checkSemaphoreProvider,
        contextProvider,
        checkSyncElementOutDateProvider,
        postReportImageProvider,
        postReportProvider,
        literalsDatasourceProvider,
        realmDatasourceProvider,
        appEventManagerProvider,
        postAppEventProvider);
  }
}
