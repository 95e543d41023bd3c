/*
 * Creates UserInfoPresenter instances by holding a provider for each of its four constructor
 * arguments and resolving them on every get(). The constructor and static create only store the
 * providers, so building the factory fetches nothing. Each get() returns a new presenter built
 * from whatever the providers supply at that moment.
 */
package apploading.android.app.screens.profile.userinfo;

import apploading.android.app.interactors.PatchUserProfile;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.store.Datastore;
import apploading.android.director.ScreenDirector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  private final Provider<ScreenDirector> screenDirectorProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<PatchUserProfile> patchUserProfileProvider;

  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  public UserInfoPresenter_Factory(Provider<ScreenDirector> screenDirectorProvider,
      Provider<Datastore> datastoreProvider,
      Provider<PatchUserProfile> patchUserProfileProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider) {
    this.screenDirectorProvider = screenDirectorProvider;
    this.datastoreProvider = datastoreProvider;
    this.patchUserProfileProvider = patchUserProfileProvider;
    this.literalsDatasourceProvider = literalsDatasourceProvider;
  }

  @Override
  public UserInfoPresenter get() {
    // Provider order follows the presenter's parameter list, where ScreenDirector comes before
    // Datastore. All four types differ, so a mismatch would not compile.
    return new UserInfoPresenter(screenDirectorProvider.get(), datastoreProvider.get(), patchUserProfileProvider.get(), literalsDatasourceProvider.get());
  }

  public static Factory<UserInfoPresenter> create(Provider<ScreenDirector> screenDirectorProvider,
      Provider<Datastore> datastoreProvider,
      Provider<PatchUserProfile> patchUserProfileProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider) {
    return new UserInfoPresenter_Factory(screenDirectorProvider, datastoreProvider, patchUserProfileProvider, literalsDatasourceProvider);
  }
}
