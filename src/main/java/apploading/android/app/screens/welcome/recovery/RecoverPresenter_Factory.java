/*
 * Creates a new RecoverPresenter on each get(), passing the three providers' values in the
 * constructor's order: screen director, reset interactor, literals datasource. The static create
 * method only wraps the constructor and reads no provider.
 */
package apploading.android.app.screens.welcome.recovery;

import apploading.android.app.interactors.PostResetPassWithEmail;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.director.ScreenDirector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecoverPresenter_Factory implements Factory<RecoverPresenter> {
    private final Provider<ScreenDirector> screenDirectorProvider;
    private final Provider<PostResetPassWithEmail> postResetPassWithEmailProvider;
    private final Provider<LiteralsDatasource> literalsDatasourceProvider;

    public RecoverPresenter_Factory(Provider<ScreenDirector> screenDirectorProvider, Provider<PostResetPassWithEmail> postResetPassWithEmailProvider, Provider<LiteralsDatasource> literalsDatasourceProvider) {
        this.screenDirectorProvider = screenDirectorProvider;
        this.postResetPassWithEmailProvider = postResetPassWithEmailProvider;
        this.literalsDatasourceProvider = literalsDatasourceProvider;
    }

    @Override
    public RecoverPresenter get() {
        // Providers are read at call time, so each presenter gets shared or new instances
        // depending on how the providers are scoped.
        return new RecoverPresenter(screenDirectorProvider.get(), postResetPassWithEmailProvider.get(), literalsDatasourceProvider.get());
    }

    public static Factory<RecoverPresenter> create(Provider<ScreenDirector> screenDirectorProvider, Provider<PostResetPassWithEmail> postResetPassWithEmailProvider, Provider<LiteralsDatasource> literalsDatasourceProvider) {
        return new RecoverPresenter_Factory(screenDirectorProvider, postResetPassWithEmailProvider, literalsDatasourceProvider);
    }
}
