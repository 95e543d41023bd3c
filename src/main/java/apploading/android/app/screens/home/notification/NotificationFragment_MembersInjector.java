/*
 * Implements Dagger's MembersInjector for NotificationFragment. It holds one Provider for each
 * injected field, and when asked to inject it fetches a value from each provider and writes it
 * directly into the fragment's package-private field. The static inject methods let other
 * injection code set a single field without building an injector.
 */
package apploading.android.app.screens.home.notification;

import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.widget.CustomProgressDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationFragment_MembersInjector implements MembersInjector<NotificationFragment> {
  private final Provider<NotificationPresenter> presenterProvider;

  private final Provider<CustomProgressDialog> progressDialogProvider;

  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  public NotificationFragment_MembersInjector(Provider<NotificationPresenter> presenterProvider,
      Provider<CustomProgressDialog> progressDialogProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider) {
    this.presenterProvider = presenterProvider;
    this.progressDialogProvider = progressDialogProvider;
    this.literalsDatasourceProvider = literalsDatasourceProvider;
  }

  public static MembersInjector<NotificationFragment> create(
      Provider<NotificationPresenter> presenterProvider,
      Provider<CustomProgressDialog> progressDialogProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider) {
    return new NotificationFragment_MembersInjector(presenterProvider, progressDialogProvider, literalsDatasourceProvider);
  }

  /**
   * Each call asks all three providers again, so whether the fragment receives new or shared
   * objects depends on how those providers were bound.
   */
  @Override
  public void injectMembers(NotificationFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectProgressDialog(instance, progressDialogProvider.get());
    injectLiteralsDatasource(instance, literalsDatasourceProvider.get());
  }

  /**
   * Direct field assignment works because the target field is package-private and this class is in
   * the same package.
   */
  public static void injectPresenter(NotificationFragment instance,
      NotificationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectProgressDialog(NotificationFragment instance,
      CustomProgressDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }

  public static void injectLiteralsDatasource(NotificationFragment instance,
      LiteralsDatasource literalsDatasource) {
    instance.literalsDatasource = literalsDatasource;
  }
}
