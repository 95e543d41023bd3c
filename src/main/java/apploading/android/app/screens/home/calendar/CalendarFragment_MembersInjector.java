/*
 * Assigns the four @Inject fields of CalendarFragment (presenter, progress dialog, literals store
 * and dialog manager) from providers passed in at construction. injectMembers asks each provider
 * for a value in that order and writes it directly into the package-visible field, so those fields
 * cannot be private. The static inject methods set one field at a time with an instance the caller
 * already holds.
 */
package apploading.android.app.screens.home.calendar;

import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.dialogs.DialogManager;
import apploading.android.widget.CustomProgressDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarFragment_MembersInjector implements MembersInjector<CalendarFragment> {

  private final Provider<CalendarPresenter> presenterProvider;

  private final Provider<CustomProgressDialog> progressDialogProvider;

  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public CalendarFragment_MembersInjector(Provider<CalendarPresenter> presenterProvider,
      Provider<CustomProgressDialog> progressDialogProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.progressDialogProvider = progressDialogProvider;
    this.literalsDatasourceProvider = literalsDatasourceProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  /**
   * Returns a new injector on every call; it holds nothing but the four providers, so one injector
   * can fill any number of fragments.
   */
  public static MembersInjector<CalendarFragment> create(
      Provider<CalendarPresenter> presenterProvider,
      Provider<CustomProgressDialog> progressDialogProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new CalendarFragment_MembersInjector(
        presenterProvider,
        progressDialogProvider,
        literalsDatasourceProvider,
        dialogManagerProvider);
  }

  @Override
  public void injectMembers(CalendarFragment instance) {
    // Each injectMembers call asks every provider again; whether it gets the same object or a new
    // one depends on the provider.
    injectPresenter(instance, presenterProvider.get());
    injectProgressDialog(instance, progressDialogProvider.get());
    injectLiteralsDatasource(instance, literalsDatasourceProvider.get());
    injectDialogManager(instance, dialogManagerProvider.get());
  }

  public static void injectPresenter(CalendarFragment instance, CalendarPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectProgressDialog(CalendarFragment instance,
      CustomProgressDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }

  public static void injectLiteralsDatasource(CalendarFragment instance,
      LiteralsDatasource literalsDatasource) {
    instance.literalsDatasource = literalsDatasource;
  }

  public static void injectDialogManager(CalendarFragment instance, DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
