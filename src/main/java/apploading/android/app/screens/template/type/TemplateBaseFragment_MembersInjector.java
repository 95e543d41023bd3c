/*
 * Fills the fragment's four @Inject fields for Dagger by plain assignment. injectMembers asks each
 * provider for an instance and assigns it, in the order literals, Realm data source, datastore,
 * screen director. The static inject methods set one field each, so a component can also call them
 * directly. Direct assignment only works because those fields are package-visible and this class
 * sits in the same package.
 */
package apploading.android.app.screens.template.type;

import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.store.Datastore;
import apploading.android.app.store.RealmDatasource;
import apploading.android.director.ScreenDirector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class TemplateBaseFragment_MembersInjector implements MembersInjector<TemplateBaseFragment> {
  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  private final Provider<RealmDatasource> realmDatasourceProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<ScreenDirector> screenDirectorProvider;

  public TemplateBaseFragment_MembersInjector(Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<RealmDatasource> realmDatasourceProvider, Provider<Datastore> datastoreProvider,
      Provider<ScreenDirector> screenDirectorProvider) {
    this.literalsDatasourceProvider = literalsDatasourceProvider;
    this.realmDatasourceProvider = realmDatasourceProvider;
    this.datastoreProvider = datastoreProvider;
    this.screenDirectorProvider = screenDirectorProvider;
  }

  public static MembersInjector<TemplateBaseFragment> create(
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<RealmDatasource> realmDatasourceProvider, Provider<Datastore> datastoreProvider,
      Provider<ScreenDirector> screenDirectorProvider) {
    return new TemplateBaseFragment_MembersInjector(literalsDatasourceProvider, realmDatasourceProvider, datastoreProvider, screenDirectorProvider);
  }

  @Override
  public void injectMembers(TemplateBaseFragment instance) {
    // Each call takes a fresh get() from every provider; whether instances are shared depends on
    // how the providers are scoped.
    injectLiteralsDatasource(instance, literalsDatasourceProvider.get());
    injectRealmDatasource(instance, realmDatasourceProvider.get());
    injectDatastore(instance, datastoreProvider.get());
    injectScreenDirector(instance, screenDirectorProvider.get());
  }

  public static void injectLiteralsDatasource(TemplateBaseFragment instance,
      LiteralsDatasource literalsDatasource) {
    instance.literalsDatasource = literalsDatasource;
  }

  public static void injectRealmDatasource(TemplateBaseFragment instance,
      RealmDatasource realmDatasource) {
    instance.realmDatasource = realmDatasource;
  }

  public static void injectDatastore(TemplateBaseFragment instance, Datastore datastore) {
    instance.datastore = datastore;
  }

  public static void injectScreenDirector(TemplateBaseFragment instance,
      ScreenDirector screenDirector) {
    instance.screenDirector = screenDirector;
  }
}
