/*
 * Fills the three injected fields of MindfieldFragment from Dagger providers. On every call,
 * injectMembers asks each provider for a value. It then assigns the presenter, the progress dialog
 * and the literals datasource, in that order, through the static setters. Those setters can also
 * be called on their own to set a single field.
 */
package apploading.android.app.screens.home.mindfield;

import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.widget.CustomProgressDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MindfieldFragment_MembersInjector implements MembersInjector<MindfieldFragment> {
  /**
   * Providers are stored rather than values, so each injection gets whatever the provider supplies
   * at that moment.
   */
  private final Provider<MindfieldPresenter> presenterProvider;

  private final Provider<CustomProgressDialog> progressDialogProvider;

  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  public MindfieldFragment_MembersInjector(Provider<MindfieldPresenter> presenterProvider,
      Provider<CustomProgressDialog> progressDialogProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider) {
    this.presenterProvider = presenterProvider;
    this.progressDialogProvider = progressDialogProvider;
    this.literalsDatasourceProvider = literalsDatasourceProvider;
  }

  public static MembersInjector<MindfieldFragment> create(
      Provider<MindfieldPresenter> presenterProvider,
      Provider<CustomProgressDialog> progressDialogProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider) {
    return new MindfieldFragment_MembersInjector(presenterProvider, progressDialogProvider, literalsDatasourceProvider);
  }

  @Override
  public void injectMembers(MindfieldFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectProgressDialog(instance, progressDialogProvider.get());
    injectLiteralsDatasource(instance, literalsDatasourceProvider.get());
  }

  public static void injectPresenter(MindfieldFragment instance,
      MindfieldPresenter presenter) {
    // Writes the package-visible field directly, so the fragment's injected fields cannot be
    // private.
    instance.presenter = presenter;
  }

  public static void injectProgressDialog(MindfieldFragment instance,
      CustomProgressDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }

  public static void injectLiteralsDatasource(MindfieldFragment instance,
      LiteralsDatasource literalsDatasource) {
    instance.literalsDatasource = literalsDatasource;
  }
}
