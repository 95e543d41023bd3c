/*
 * Builds MainProfilePresenter instances for dependency injection. It holds one Provider for each
 * presenter constructor dependency and resolves them only when a presenter is requested. The
 * constructor and the static create method just store the twelve providers, so wiring the factory
 * fetches nothing and has no side effects. Each get() call asks every provider for a value and
 * passes the results, in a fixed order, straight into a new presenter.
 */
package apploading.android.app.screens.profile.mainprofile;

import android.content.Context;

import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.interactors.PatchUserProfile;
import apploading.android.app.interactors.PostImage;
import apploading.android.app.interactors.PostLogoutUser;
import apploading.android.app.interactors.PostRevokeFitbitToken;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.store.Datastore;
import apploading.android.app.store.RealmDatasource;
import apploading.android.app.sync.SyncInteractor;
import apploading.android.director.ScreenDirector;
import apploading.android.utils.ConnectionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainProfilePresenter_Factory implements Factory<MainProfilePresenter> {
  /**
   * Each provider is final, set once in the constructor, and supplies exactly one argument of the
   * presenter constructor. The field order mirrors that parameter list, which makes get() easy to
   * check against it.
   */
  private final Provider<ScreenDirector> screenDirectorProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<PostLogoutUser> postLogoutUserProvider;

  private final Provider<PostImage> postImageProvider;

  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PatchUserProfile> patchUserProfileProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<RealmDatasource> realmDatasourceProvider;

  private final Provider<PostRevokeFitbitToken> postRevokeFitbitTokenProvider;

  private final Provider<SyncInteractor> syncInteractorProvider;

  private final Provider<AppEventManager> appEventManagerProvider;

  /**
   * Only stores the providers and never calls them, so a dependency that is costly or not yet
   * ready is left alone until get(). No null checks happen here; a null provider fails only later,
   * when get() dereferences it.
   */
  public MainProfilePresenter_Factory(Provider<ScreenDirector> screenDirectorProvider,
      Provider<Datastore> datastoreProvider,
      Provider<PostLogoutUser> postLogoutUserProvider, Provider<PostImage> postImageProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider, Provider<Context> contextProvider,
      Provider<PatchUserProfile> patchUserProfileProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<RealmDatasource> realmDatasourceProvider,
      Provider<PostRevokeFitbitToken> postRevokeFitbitTokenProvider,
      Provider<SyncInteractor> syncInteractorProvider,
      Provider<AppEventManager> appEventManagerProvider) {
    this.screenDirectorProvider = screenDirectorProvider;
    this.datastoreProvider = datastoreProvider;
    this.postLogoutUserProvider = postLogoutUserProvider;
    this.postImageProvider = postImageProvider;
    this.literalsDatasourceProvider = literalsDatasourceProvider;
    this.contextProvider = contextProvider;
    this.patchUserProfileProvider = patchUserProfileProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.realmDatasourceProvider = realmDatasourceProvider;
    this.postRevokeFitbitTokenProvider = postRevokeFitbitTokenProvider;
    this.syncInteractorProvider = syncInteractorProvider;
    this.appEventManagerProvider = appEventManagerProvider;
  }

  @Override
  public MainProfilePresenter get() {
    // Resolves all twelve providers on every call, left to right, so two get() calls build two
    // separate presenters. Whether the dependencies inside them are shared depends on how each
    // provider is scoped. Every argument has a distinct type, so an ordering mismatch against the
    // presenter constructor fails to compile rather than miswiring silently.
    return new MainProfilePresenter(screenDirectorProvider.get(), datastoreProvider.get(), postLogoutUserProvider.get(), postImageProvider.get(), literalsDatasourceProvider.get(), contextProvider.get(), patchUserProfileProvider.get(), connectionManagerProvider.get(), realmDatasourceProvider.get(), postRevokeFitbitTokenProvider.get(), syncInteractorProvider.get(), appEventManagerProvider.get());
  }

  /**
   * Static entry point that returns the factory typed only as Factory<MainProfilePresenter>, so
   * callers depend on the interface. It behaves exactly like calling the constructor directly.
   */
  public static Factory<MainProfilePresenter> create(
      Provider<ScreenDirector> screenDirectorProvider, Provider<Datastore> datastoreProvider,
      Provider<PostLogoutUser> postLogoutUserProvider, Provider<PostImage> postImageProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<Context> contextProvider, Provider<PatchUserProfile> patchUserProfileProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<RealmDatasource> realmDatasourceProvider,
      Provider<PostRevokeFitbitToken> postRevokeFitbitTokenProvider,
      Provider<SyncInteractor> syncInteractorProvider,
      Provider<AppEventManager> appEventManagerProvider) {
    return new MainProfilePresenter_Factory(screenDirectorProvider, datastoreProvider, postLogoutUserProvider, postImageProvider, literalsDatasourceProvider, contextProvider, patchUserProfileProvider, connectionManagerProvider, realmDatasourceProvider, postRevokeFitbitTokenProvider, syncInteractorProvider, appEventManagerProvider);
  }
}
