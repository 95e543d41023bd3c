/*
 * Dagger factory for ReportUiBuilder. Each get call asks the provider for a RealmDatasource and
 * returns a new builder holding it, and create wraps a given provider in a new factory.
 */
package apploading.android.app.screens.template.ui.builder;

import apploading.android.app.store.RealmDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportUiBuilder_Factory implements Factory<ReportUiBuilder> {
  private final Provider<RealmDatasource> realmDatasourceProvider;

  public ReportUiBuilder_Factory(Provider<RealmDatasource> realmDatasourceProvider) {
    this.realmDatasourceProvider = realmDatasourceProvider;
  }

  @Override
  public ReportUiBuilder get() {
    return new ReportUiBuilder(realmDatasourceProvider.get());
  }

  public static Factory<ReportUiBuilder> create(Provider<RealmDatasource> realmDatasourceProvider) {
    return new ReportUiBuilder_Factory(realmDatasourceProvider);
  }
}
