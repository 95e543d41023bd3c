/*
 * Dagger factory that builds a new LiteralsDatasource on each get() call from a single Datastore
 * provider.
 */
package apploading.android.app.literals;

import apploading.android.app.store.Datastore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiteralsDatasource_Factory implements Factory<LiteralsDatasource> {

    private final Provider<Datastore> datastoreProvider;

    public LiteralsDatasource_Factory(Provider<Datastore> datastoreProvider) {
        this.datastoreProvider = datastoreProvider;
    }

    @Override
    public LiteralsDatasource get() {
        // The provider is resolved on every call, so each datasource receives whatever Datastore
        // the provider hands out at that moment.
        return new LiteralsDatasource(datastoreProvider.get());
    }

    public static Factory<LiteralsDatasource> create(Provider<Datastore> datastoreProvider) {
        return new LiteralsDatasource_Factory(datastoreProvider);
    }

}
