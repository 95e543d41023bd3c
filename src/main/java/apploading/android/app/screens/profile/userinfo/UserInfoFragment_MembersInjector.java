/*
 * Fills the injectable fields of a UserInfoFragment from three providers. injectMembers fetches
 * one value from each provider and assigns it through a static helper per field. Each helper can
 * also be called on its own to set a single field. The fields are written directly, so they must
 * stay non-private and in this package.
 */
package apploading.android.app.screens.profile.userinfo;

import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.widget.CustomProgressDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoFragment_MembersInjector implements MembersInjector<UserInfoFragment> {
  private final Provider<UserInfoPresenter> presenterProvider;

  private final Provider<CustomProgressDialog> progressDialogProvider;

  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  /**
   * Stores the providers only; nothing is resolved until injectMembers runs.
   */
  public UserInfoFragment_MembersInjector(Provider<UserInfoPresenter> presenterProvider,
      Provider<CustomProgressDialog> progressDialogProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider) {
    this.presenterProvider = presenterProvider;
    this.progressDialogProvider = progressDialogProvider;
    this.literalsDatasourceProvider = literalsDatasourceProvider;
  }

  public static MembersInjector<UserInfoFragment> create(
      Provider<UserInfoPresenter> presenterProvider,
      Provider<CustomProgressDialog> progressDialogProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider) {
    return new UserInfoFragment_MembersInjector(presenterProvider, progressDialogProvider, literalsDatasourceProvider);
  }

  @Override
  public void injectMembers(UserInfoFragment instance) {
    // Each call resolves the providers again, so injecting the same fragment twice overwrites all
    // three fields. None of the three assignments depends on another, so their order carries no
    // meaning.
    injectPresenter(instance, presenterProvider.get());
    injectProgressDialog(instance, progressDialogProvider.get());
    injectLiteralsDatasource(instance, literalsDatasourceProvider.get());
  }

  public static void injectPresenter(UserInfoFragment instance, UserInfoPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectProgressDialog(UserInfoFragment instance,
      CustomProgressDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }

  public static void injectLiteralsDatasource(UserInfoFragment instance,
      LiteralsDatasource literalsDatasource) {
    instance.literalsDatasource = literalsDatasource;
  }
}
