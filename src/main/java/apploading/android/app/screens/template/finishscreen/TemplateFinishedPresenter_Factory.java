/*
 * Builds finish-screen presenters for Dagger from five providers, one per constructor argument.
 * get asks every provider for an instance and passes the instances to the presenter constructor in
 * its parameter order, so each get call returns a new presenter, and create is a static shortcut
 * to the constructor.
 */
package apploading.android.app.screens.template.finishscreen;

import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.store.Datastore;
import apploading.android.app.store.RealmDatasource;
import apploading.android.app.sync.SyncInteractor;
import apploading.android.director.ScreenDirector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TemplateFinishedPresenter_Factory implements Factory<TemplateFinishedPresenter> {
  /**
   * Providers are stored instead of instances, so dependencies are resolved on every get rather
   * than once at construction.
   */
  private final Provider<ScreenDirector> screenDirectorProvider;

  private final Provider<SyncInteractor> syncInteractorProvider;

  private final Provider<RealmDatasource> realmDatasourceProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<AppEventManager> appEventManagerProvider;

  public TemplateFinishedPresenter_Factory(
      Provider<ScreenDirector> screenDirectorProvider,
      Provider<SyncInteractor> syncInteractorProvider,
      Provider<RealmDatasource> realmDatasourceProvider,
      Provider<Datastore> datastoreProvider,
      Provider<AppEventManager> appEventManagerProvider) {
    this.screenDirectorProvider = screenDirectorProvider;
    this.syncInteractorProvider = syncInteractorProvider;
    this.realmDatasourceProvider = realmDatasourceProvider;
    this.datastoreProvider = datastoreProvider;
    this.appEventManagerProvider = appEventManagerProvider;
  }

  @Override
  public TemplateFinishedPresenter get() {
    // The argument order must match the presenter constructor: director, sync, Realm source,
    // datastore, analytics.
    return new TemplateFinishedPresenter(
        screenDirectorProvider.get(), syncInteractorProvider.get(), realmDatasourceProvider.get(), datastoreProvider.get(), appEventManagerProvider.get());
  }

  public static Factory<TemplateFinishedPresenter> create(
      Provider<ScreenDirector> screenDirectorProvider,
      Provider<SyncInteractor> syncInteractorProvider,
      Provider<RealmDatasource> realmDatasourceProvider,
      Provider<Datastore> datastoreProvider,
      Provider<AppEventManager> appEventManagerProvider) {
    return new TemplateFinishedPresenter_Factory(
        screenDirectorProvider, syncInteractorProvider, realmDatasourceProvider, datastoreProvider, appEventManagerProvider);
  }
}
