/*
 * Builds CalendarPresenter instances for dependency injection from eleven providers, one for each
 * constructor argument: GetTemplateById, RealmDatasource, ScreenDirector, LiteralsDatasource,
 * GetScheduleForUser, Datastore, FormsBuilder, ConnectionManager, GetScreening, OkHttpClient and
 * AppEventManager. The providers are only stored at construction, and nothing is resolved until
 * get is called. Each get then asks every provider for a value in constructor order and passes the
 * results to a new presenter.
 */
package apploading.android.app.screens.home.calendar;

import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.interactors.GetScheduleForUser;
import apploading.android.app.interactors.GetScreening;
import apploading.android.app.interactors.GetTemplateById;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.screens.template.ui.builder.FormsBuilder;
import apploading.android.app.store.Datastore;
import apploading.android.app.store.RealmDatasource;
import apploading.android.director.ScreenDirector;
import apploading.android.utils.ConnectionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CalendarPresenter_Factory implements Factory<CalendarPresenter> {
  private final Provider<GetTemplateById> getTemplateByIdProvider;

  private final Provider<RealmDatasource> realmDatasourceProvider;

  private final Provider<ScreenDirector> screenDirectorProvider;

  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  private final Provider<GetScheduleForUser> getScheduleForUserProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<FormsBuilder> formsBuilderProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<GetScreening> getScreeningProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AppEventManager> appEventManagerProvider;

  /**
   * Stores the providers without calling any of them, so creating the factory builds none of the
   * presenter's dependencies.
   */
  public CalendarPresenter_Factory(Provider<GetTemplateById> getTemplateByIdProvider,
      Provider<RealmDatasource> realmDatasourceProvider,
      Provider<ScreenDirector> screenDirectorProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<GetScheduleForUser> getScheduleForUserProvider,
      Provider<Datastore> datastoreProvider,
      Provider<FormsBuilder> formsBuilderProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<GetScreening> getScreeningProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppEventManager> appEventManagerProvider) {
    this.getTemplateByIdProvider = getTemplateByIdProvider;
    this.realmDatasourceProvider = realmDatasourceProvider;
    this.screenDirectorProvider = screenDirectorProvider;
    this.literalsDatasourceProvider = literalsDatasourceProvider;
    this.getScheduleForUserProvider = getScheduleForUserProvider;
    this.datastoreProvider = datastoreProvider;
    this.formsBuilderProvider = formsBuilderProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.getScreeningProvider = getScreeningProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.appEventManagerProvider = appEventManagerProvider;
  }

  @Override
  public CalendarPresenter get() {
    // Creates a new CalendarPresenter on every call because the factory caches nothing, so keeping
    // a single presenter has to happen outside this class. The provider calls run in the order
    // written, and if one throws, no presenter is created.
    return new CalendarPresenter(getTemplateByIdProvider.get(),
        realmDatasourceProvider.get(),
        screenDirectorProvider.get(),
        literalsDatasourceProvider.get(),
        getScheduleForUserProvider.get(),
        datastoreProvider.get(),
        formsBuilderProvider.get(),
        connectionManagerProvider.get(),
        getScreeningProvider.get(),
        okHttpClientProvider.get(),
        appEventManagerProvider.get());
  }

  /**
   * Static counterpart to the constructor, returned as the Factory interface so callers need not
   * depend on this concrete class.
   */
  public static Factory<CalendarPresenter> create(Provider<GetTemplateById> getTemplateByIdProvider,
      Provider<RealmDatasource> realmDatasourceProvider,
      Provider<ScreenDirector> screenDirectorProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<GetScheduleForUser> getScheduleForUserProvider,
      Provider<Datastore> datastoreProvider,
      Provider<FormsBuilder> formsBuilderProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<GetScreening> getScreeningProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppEventManager> appEventManagerProvider) {
    return new CalendarPresenter_Factory(getTemplateByIdProvider,
        realmDatasourceProvider,
        screenDirectorProvider,
        literalsDatasourceProvider,
        getScheduleForUserProvider,
        datastoreProvider,
        formsBuilderProvider,
        connectionManagerProvider,
        getScreeningProvider,
        okHttpClientProvider,
        appEventManagerProvider);
  }
}
