/*
 * Builds SplashPresenter instances for Dagger from seven providers, one per constructor argument.
 * The providers are stored by the constructor or by create, and nothing is resolved then. Each
 * get() call resolves every provider and passes the values to the SplashPresenter constructor in
 * its declared order, from ScreenDirector through GetFitbitAppData. get() returns a new presenter
 * on every call, while whether presenters share dependencies depends on each provider's own
 * scoping.
 */
package apploading.android.app.screens.splash;

import apploading.android.app.interactors.GetFitbitAppData;
import apploading.android.app.interactors.GetQuickguide;
import apploading.android.app.interactors.PostSubscribeDevice;
import apploading.android.app.literals.DoGetLiterals;
import apploading.android.app.store.Datastore;
import apploading.android.app.store.RealmDatasource;
import apploading.android.director.ScreenDirector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<ScreenDirector> screenDirectorProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<DoGetLiterals> doGetLiteralsProvider;

  private final Provider<GetQuickguide> getQuickguideProvider;

  private final Provider<RealmDatasource> realmDatasourceProvider;

  private final Provider<PostSubscribeDevice> postSubscribeDeviceProvider;

  private final Provider<GetFitbitAppData> getFitbitAppDataProvider;

  public SplashPresenter_Factory(
      Provider<ScreenDirector> screenDirectorProvider,
      Provider<Datastore> datastoreProvider,
      Provider<DoGetLiterals> doGetLiteralsProvider,
      Provider<GetQuickguide> getQuickguideProvider,
      Provider<RealmDatasource> realmDatasourceProvider,
      Provider<PostSubscribeDevice> postSubscribeDeviceProvider,
      Provider<GetFitbitAppData> getFitbitAppDataProvider) {
    this.screenDirectorProvider = screenDirectorProvider;
    this.datastoreProvider = datastoreProvider;
    this.doGetLiteralsProvider = doGetLiteralsProvider;
    this.getQuickguideProvider = getQuickguideProvider;
    this.realmDatasourceProvider = realmDatasourceProvider;
    this.postSubscribeDeviceProvider = postSubscribeDeviceProvider;
    this.getFitbitAppDataProvider = getFitbitAppDataProvider;
  }

  @Override
  public SplashPresenter get() {
    return new SplashPresenter(
        screenDirectorProvider.get(),
        datastoreProvider.get(),
        doGetLiteralsProvider.get(),
        getQuickguideProvider.get(),
        realmDatasourceProvider.get(),
        postSubscribeDeviceProvider.get(),
        getFitbitAppDataProvider.get());
  }

  /**
   * Equivalent to the constructor, but returns the factory typed as Factory<SplashPresenter>.
   */
  public static Factory<SplashPresenter> create(
      Provider<ScreenDirector> screenDirectorProvider,
      Provider<Datastore> datastoreProvider,
      Provider<DoGetLiterals> doGetLiteralsProvider,
      Provider<GetQuickguide> getQuickguideProvider,
      Provider<RealmDatasource> realmDatasourceProvider,
      Provider<PostSubscribeDevice> postSubscribeDeviceProvider,
      Provider<GetFitbitAppData> getFitbitAppDataProvider) {
    return new SplashPresenter_Factory(
        screenDirectorProvider,
        datastoreProvider,
        doGetLiteralsProvider,
        getQuickguideProvider,
        realmDatasourceProvider,
        postSubscribeDeviceProvider,
        getFitbitAppDataProvider);
  }
}
