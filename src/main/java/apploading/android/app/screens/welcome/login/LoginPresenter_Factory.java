/*
 * Builds LoginPresenter instances for dependency injection. It holds one Provider per constructor
 * argument, and each get() asks every provider for a value and calls the constructor with them. A
 * new presenter is created on every get(); whether its arguments are shared depends on how the
 * providers are scoped. create is a static shortcut for the constructor.
 */
package apploading.android.app.screens.welcome.login;

import android.content.Context;

import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.interactors.PostLogin;
import apploading.android.app.interactors.PostSubscribeDevice;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.store.Datastore;
import apploading.android.app.store.RealmDatasource;
import apploading.android.director.ScreenDirector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    /**
     * These providers follow the constructor's parameter order, not the presenter's field order:
     * context comes before realmDatasource, and postSubscribeDevice after it.
     */
    private final Provider<ScreenDirector> screenDirectorProvider;
    private final Provider<LiteralsDatasource> literalsDatasourceProvider;
    private final Provider<Datastore> datastoreProvider;
    private final Provider<PostLogin> postLoginProvider;
    private final Provider<Context> contextProvider;
    private final Provider<RealmDatasource> realmDatasourceProvider;
    private final Provider<PostSubscribeDevice> postSubscribeDeviceProvider;
    private final Provider<AppEventManager> appEventManagerProvider;

    public LoginPresenter_Factory(Provider<ScreenDirector> screenDirectorProvider, Provider<LiteralsDatasource> literalsDatasourceProvider, Provider<Datastore> datastoreProvider, Provider<PostLogin> postLoginProvider, Provider<Context> contextProvider, Provider<RealmDatasource> realmDatasourceProvider, Provider<PostSubscribeDevice> postSubscribeDeviceProvider, Provider<AppEventManager> appEventManagerProvider) {
        this.screenDirectorProvider = screenDirectorProvider;
        this.literalsDatasourceProvider = literalsDatasourceProvider;
        this.datastoreProvider = datastoreProvider;
        this.postLoginProvider = postLoginProvider;
        this.contextProvider = contextProvider;
        this.realmDatasourceProvider = realmDatasourceProvider;
        this.postSubscribeDeviceProvider = postSubscribeDeviceProvider;
        this.appEventManagerProvider = appEventManagerProvider;
    }

    @Override
    public LoginPresenter get() {
        // Each provider is queried at call time, so an unscoped dependency is resolved anew for
        // every presenter, while a scoped one is shared.
        return new LoginPresenter(screenDirectorProvider.get(), literalsDatasourceProvider.get(), datastoreProvider.get(), postLoginProvider.get(), contextProvider.get(), realmDatasourceProvider.get(), postSubscribeDeviceProvider.get(), appEventManagerProvider.get());
    }

    /**
     * Static entry point that returns the factory through the Factory interface; it reads no
     * provider, since the providers are read only when get() runs.
     */
    public static Factory<LoginPresenter> create(Provider<ScreenDirector> screenDirectorProvider, Provider<LiteralsDatasource> literalsDatasourceProvider, Provider<Datastore> datastoreProvider, Provider<PostLogin> postLoginProvider, Provider<Context> contextProvider, Provider<RealmDatasource> realmDatasourceProvider, Provider<PostSubscribeDevice> postSubscribeDeviceProvider, Provider<AppEventManager> appEventManagerProvider) {
        return new LoginPresenter_Factory(screenDirectorProvider, literalsDatasourceProvider, datastoreProvider, postLoginProvider, contextProvider, realmDatasourceProvider, postSubscribeDeviceProvider, appEventManagerProvider);
    }
}
