/*
 * Dagger factory for UserPassPresenter: it holds a Provider for each of the four constructor
 * arguments and builds the presenter from them on demand.
 */
package apploading.android.app.screens.profile.userpass;

import apploading.android.app.interactors.PostChangePassword;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.store.Datastore;
import apploading.android.director.ScreenDirector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPassPresenter_Factory implements Factory<UserPassPresenter> {
  private final Provider<ScreenDirector> screenDirectorProvider;

  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<PostChangePassword> postChangePasswordProvider;

  public UserPassPresenter_Factory(Provider<ScreenDirector> screenDirectorProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<Datastore> datastoreProvider,
      Provider<PostChangePassword> postChangePasswordProvider) {
    this.screenDirectorProvider = screenDirectorProvider;
    this.literalsDatasourceProvider = literalsDatasourceProvider;
    this.datastoreProvider = datastoreProvider;
    this.postChangePasswordProvider = postChangePasswordProvider;
  }

  @Override
  public UserPassPresenter get() {
    // Each get creates a new presenter and draws fresh arguments from every provider; this class
    // caches nothing itself, so sharing one presenter depends on how the factory is wrapped by its
    // caller.
    return new UserPassPresenter(screenDirectorProvider.get(), literalsDatasourceProvider.get(), datastoreProvider.get(), postChangePasswordProvider.get());
  }

  /**
   * Static creator that only wraps the providers; their order must match the constructor's
   * parameters.
   */
  public static Factory<UserPassPresenter> create(Provider<ScreenDirector> screenDirectorProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<Datastore> datastoreProvider,
      Provider<PostChangePassword> postChangePasswordProvider) {
    return new UserPassPresenter_Factory(screenDirectorProvider, literalsDatasourceProvider, datastoreProvider, postChangePasswordProvider);
  }
}
