/*
 * Builds TemplatePresenter instances for Dagger from six providers, one per constructor argument.
 * Each get() asks every provider for a value and constructs a new presenter, so the factory never
 * holds a presenter. Whether the dependencies are shared between presenters is decided by the
 * providers' scopes. create gives the same result as the constructor, typed as the Factory
 * interface.
 */
package apploading.android.app.screens.template;

import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.screens.template.ui.builder.ReportUiBuilder;
import apploading.android.app.store.Datastore;
import apploading.android.app.store.RealmDatasource;
import apploading.android.director.ScreenDirector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TemplatePresenter_Factory implements Factory<TemplatePresenter> {
  private final Provider<ScreenDirector> screenDirectorProvider;

  private final Provider<ReportUiBuilder> reportUiBuilderProvider;

  private final Provider<RealmDatasource> realmDatasourceProvider;

  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<AppEventManager> appEventManagerProvider;

  /**
   * Providers are only stored here; none is asked for a value until get() runs.
   */
  public TemplatePresenter_Factory(
      Provider<ScreenDirector> screenDirectorProvider,
      Provider<ReportUiBuilder> reportUiBuilderProvider,
      Provider<RealmDatasource> realmDatasourceProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<Datastore> datastoreProvider,
      Provider<AppEventManager> appEventManagerProvider) {
    this.screenDirectorProvider = screenDirectorProvider;
    this.reportUiBuilderProvider = reportUiBuilderProvider;
    this.realmDatasourceProvider = realmDatasourceProvider;
    this.literalsDatasourceProvider = literalsDatasourceProvider;
    this.datastoreProvider = datastoreProvider;
    this.appEventManagerProvider = appEventManagerProvider;
  }

  /**
   * Returns a fresh presenter on every call, with arguments in the constructor's order: director,
   * report builder, Realm source, literals, datastore and event manager.
   */
  @Override
  public TemplatePresenter get() {
    return new TemplatePresenter(
        screenDirectorProvider.get(),
        reportUiBuilderProvider.get(),
        realmDatasourceProvider.get(),
        literalsDatasourceProvider.get(),
        datastoreProvider.get(),
        appEventManagerProvider.get());
  }

  /**
   * Equivalent to the constructor; callers receive the factory through its Factory interface.
   */
  public static Factory<TemplatePresenter> create(
      Provider<ScreenDirector> screenDirectorProvider,
      Provider<ReportUiBuilder> reportUiBuilderProvider,
      Provider<RealmDatasource> realmDatasourceProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<Datastore> datastoreProvider,
      Provider<AppEventManager> appEventManagerProvider) {
    return new TemplatePresenter_Factory(
        screenDirectorProvider,
        reportUiBuilderProvider,
        realmDatasourceProvider,
        literalsDatasourceProvider,
        datastoreProvider,
        appEventManagerProvider);
  }
}
