/*
 * Builds ChangePasswordPresenter instances from five providers, one for each constructor argument.
 * get asks every provider again on each call and returns a new presenter, so this class caches
 * nothing itself. create is a static shortcut for the constructor. Whether callers share one
 * presenter is decided by whatever wraps this factory, not by the factory.
 */
package apploading.android.app.screens.welcome.recovery.deeplink;

import apploading.android.app.interactors.PostLogin;
import apploading.android.app.interactors.PostResetPassword;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.store.Datastore;
import apploading.android.director.ScreenDirector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<PostResetPassword> postResetPasswordProvider;

  private final Provider<ScreenDirector> screenDirectorProvider;

  private final Provider<PostLogin> postLoginProvider;

  public ChangePasswordPresenter_Factory(Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<Datastore> datastoreProvider,
      Provider<PostResetPassword> postResetPasswordProvider,
      Provider<ScreenDirector> screenDirectorProvider, Provider<PostLogin> postLoginProvider) {
    this.literalsDatasourceProvider = literalsDatasourceProvider;
    this.datastoreProvider = datastoreProvider;
    this.postResetPasswordProvider = postResetPasswordProvider;
    this.screenDirectorProvider = screenDirectorProvider;
    this.postLoginProvider = postLoginProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    // Arguments follow the constructor's parameter order. Each has a distinct type, so putting
    // them in the wrong order would not compile.
    return new ChangePasswordPresenter(
        literalsDatasourceProvider.get(),
        datastoreProvider.get(),
        postResetPasswordProvider.get(),
        screenDirectorProvider.get(),
        postLoginProvider.get());
  }

  public static Factory<ChangePasswordPresenter> create(
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<Datastore> datastoreProvider,
      Provider<PostResetPassword> postResetPasswordProvider,
      Provider<ScreenDirector> screenDirectorProvider, Provider<PostLogin> postLoginProvider) {
    return new ChangePasswordPresenter_Factory(literalsDatasourceProvider, datastoreProvider, postResetPasswordProvider, screenDirectorProvider, postLoginProvider);
  }
}
