/*
 * Dagger members injector for UserPassFragment: it keeps one Provider per injected field and, on
 * each injectMembers call, asks every provider for an instance and writes it straight into the
 * fragment. The static inject methods do the single assignments and can be called on their own;
 * they work because the fragment's @Inject fields are package-private and this class shares their
 * package.
 */
package apploading.android.app.screens.profile.userpass;

import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.widget.CustomProgressDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPassFragment_MembersInjector implements MembersInjector<UserPassFragment> {
  private final Provider<UserPassPresenter> presenterProvider;

  private final Provider<CustomProgressDialog> progressDialogProvider;

  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  public UserPassFragment_MembersInjector(Provider<UserPassPresenter> presenterProvider,
      Provider<CustomProgressDialog> progressDialogProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider) {
    this.presenterProvider = presenterProvider;
    this.progressDialogProvider = progressDialogProvider;
    this.literalsDatasourceProvider = literalsDatasourceProvider;
  }

  public static MembersInjector<UserPassFragment> create(
      Provider<UserPassPresenter> presenterProvider,
      Provider<CustomProgressDialog> progressDialogProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider) {
    return new UserPassFragment_MembersInjector(presenterProvider, progressDialogProvider, literalsDatasourceProvider);
  }

  @Override
  public void injectMembers(UserPassFragment instance) {
    // Each call asks the providers anew, so whether the fragment gets a shared or a fresh object
    // depends on how each provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectProgressDialog(instance, progressDialogProvider.get());
    injectLiteralsDatasource(instance, literalsDatasourceProvider.get());
  }

  /**
   * Assigns directly, with no null check, so a null presenter passes through unchanged.
   */
  public static void injectPresenter(UserPassFragment instance, UserPassPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectProgressDialog(UserPassFragment instance,
      CustomProgressDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }

  public static void injectLiteralsDatasource(UserPassFragment instance,
      LiteralsDatasource literalsDatasource) {
    instance.literalsDatasource = literalsDatasource;
  }
}
