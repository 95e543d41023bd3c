/*
 * Builds RealmDatasource instances for dependency injection by passing a Realm from the given
 * provider into the constructor.
 */
package apploading.android.app.store;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class RealmDatasource_Factory implements Factory<RealmDatasource> {
  private final Provider<Realm> realmProvider;

  public RealmDatasource_Factory(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  @Override
  public RealmDatasource get() {
    // Each call asks the provider for a Realm and creates a new datasource around it.
    return new RealmDatasource(realmProvider.get());
  }

  public static Factory<RealmDatasource> create(Provider<Realm> realmProvider) {
    return new RealmDatasource_Factory(realmProvider);
  }
}
