/*
 * Builds a new ProfilePresenter on each get() by asking each of its seven providers for a value
 * and passing the values to the @Inject constructor. The static create method does the same as
 * calling the constructor. Neither the constructor nor create calls a provider, so dependencies
 * are resolved only when get() runs. Whether callers share one presenter depends on how the
 * component wraps this factory.
 */
package apploading.android.app.screens.profile;

import android.content.Context;

import apploading.android.app.interactors.GetUser;
import apploading.android.app.interactors.PostFitbitToken;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.store.Datastore;
import apploading.android.director.ScreenDirector;
import apploading.android.utils.ConnectionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<ScreenDirector> screenDirectorProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<GetUser> getUserProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  private final Provider<PostFitbitToken> postFitbitTokenProvider;

  /**
   * The providers are only stored here; a single factory can serve any number of get() calls.
   */
  public ProfilePresenter_Factory(
      Provider<Context> contextProvider,
      Provider<ScreenDirector> screenDirectorProvider,
      Provider<Datastore> datastoreProvider,
      Provider<GetUser> getUserProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<PostFitbitToken> postFitbitTokenProvider) {
    this.contextProvider = contextProvider;
    this.screenDirectorProvider = screenDirectorProvider;
    this.datastoreProvider = datastoreProvider;
    this.getUserProvider = getUserProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.literalsDatasourceProvider = literalsDatasourceProvider;
    this.postFitbitTokenProvider = postFitbitTokenProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Values are passed by position, so this order must match the constructor's parameters:
    // context, screen director, datastore, GetUser, connection manager, literals, PostFitbitToken.
    return new ProfilePresenter(
        contextProvider.get(),
        screenDirectorProvider.get(),
        datastoreProvider.get(),
        getUserProvider.get(),
        connectionManagerProvider.get(),
        literalsDatasourceProvider.get(),
        postFitbitTokenProvider.get());
  }

  /**
   * Returns a fresh factory each time; nothing is cached between factories.
   */
  public static Factory<ProfilePresenter> create(
      Provider<Context> contextProvider,
      Provider<ScreenDirector> screenDirectorProvider,
      Provider<Datastore> datastoreProvider,
      Provider<GetUser> getUserProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<PostFitbitToken> postFitbitTokenProvider) {
    return new ProfilePresenter_Factory(contextProvider, screenDirectorProvider, datastoreProvider, getUserProvider, connectionManagerProvider, literalsDatasourceProvider, postFitbitTokenProvider);
  }
}
