/*
 * Builds a new HomePresenter each time get is called, resolving its five constructor dependencies
 * from the providers it holds. It serves as a dagger Factory for the presenter and can also be
 * made through the static create method with the same providers. It keeps no presenter of its own,
 * so any sharing of presenters depends on scoping applied outside it.
 */
package apploading.android.app.screens.home;

import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.store.Datastore;
import apploading.android.app.sync.SyncInteractor;
import apploading.android.director.ScreenDirector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  private final Provider<ScreenDirector> screenDirectorProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<AppEventManager> appEventManagerProvider;

  private final Provider<SyncInteractor> syncInteractorProvider;

  /**
   * Only stores the providers; none is called until get.
   */
  public HomePresenter_Factory(Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<ScreenDirector> screenDirectorProvider, Provider<Datastore> datastoreProvider,
      Provider<AppEventManager> appEventManagerProvider,
      Provider<SyncInteractor> syncInteractorProvider) {
    this.literalsDatasourceProvider = literalsDatasourceProvider;
    this.screenDirectorProvider = screenDirectorProvider;
    this.datastoreProvider = datastoreProvider;
    this.appEventManagerProvider = appEventManagerProvider;
    this.syncInteractorProvider = syncInteractorProvider;
  }

  @Override
  public HomePresenter get() {
    // Provider values are fetched in constructor parameter order, literals datasource first and
    // sync interactor last, and every call makes a fresh presenter.
    return new HomePresenter(literalsDatasourceProvider.get(), screenDirectorProvider.get(), datastoreProvider.get(), appEventManagerProvider.get(), syncInteractorProvider.get());
  }

  public static Factory<HomePresenter> create(
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<ScreenDirector> screenDirectorProvider, Provider<Datastore> datastoreProvider,
      Provider<AppEventManager> appEventManagerProvider,
      Provider<SyncInteractor> syncInteractorProvider) {
    return new HomePresenter_Factory(literalsDatasourceProvider, screenDirectorProvider, datastoreProvider, appEventManagerProvider, syncInteractorProvider);
  }
}
