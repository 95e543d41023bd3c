/*
 * Supplies MainProfileFragment's five injected fields from providers. The constructor or create
 * keeps one provider per field. injectMembers then pulls a value from each provider in order
 * (presenter, progress dialog, literals, datastore, dialog manager) and writes it straight into
 * the fragment's package-visible field through the matching static setter. The fragment's
 * initPresenter dereferences presenter, so that field has to be set before the fragment starts its
 * presenter.
 */
package apploading.android.app.screens.profile.mainprofile;

import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.store.Datastore;
import apploading.android.dialogs.DialogManager;
import apploading.android.widget.CustomProgressDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainProfileFragment_MembersInjector implements MembersInjector<MainProfileFragment> {
  /**
   * One provider per injected field. Each is asked for a value on every injectMembers call, and
   * whether the same object comes back depends on how that provider is scoped.
   */
  private final Provider<MainProfilePresenter> presenterProvider;

  private final Provider<CustomProgressDialog> progressDialogProvider;

  private final Provider<LiteralsDatasource> literalsDatasourceProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public MainProfileFragment_MembersInjector(Provider<MainProfilePresenter> presenterProvider,
      Provider<CustomProgressDialog> progressDialogProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider, Provider<Datastore> datastoreProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.progressDialogProvider = progressDialogProvider;
    this.literalsDatasourceProvider = literalsDatasourceProvider;
    this.datastoreProvider = datastoreProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor; it takes the providers in the same order and
   * returns the result typed as MembersInjector.
   */
  public static MembersInjector<MainProfileFragment> create(
      Provider<MainProfilePresenter> presenterProvider,
      Provider<CustomProgressDialog> progressDialogProvider,
      Provider<LiteralsDatasource> literalsDatasourceProvider, Provider<Datastore> datastoreProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new MainProfileFragment_MembersInjector(presenterProvider, progressDialogProvider, literalsDatasourceProvider, datastoreProvider, dialogManagerProvider);
  }

  @Override
  public void injectMembers(MainProfileFragment instance) {
    // The five writes are independent and happen in sequence, so if a later provider throws, the
    // earlier fields are already assigned and the rest stay unset.
    injectPresenter(instance, presenterProvider.get());
    injectProgressDialog(instance, progressDialogProvider.get());
    injectLiteralsDatasource(instance, literalsDatasourceProvider.get());
    injectDatastore(instance, datastoreProvider.get());
    injectDialogManager(instance, dialogManagerProvider.get());
  }

  /**
   * Static setters let a caller fill a single field without an injector instance; each one writes
   * the fragment's field directly, so that field must stay non-private.
   */
  public static void injectPresenter(MainProfileFragment instance,
      MainProfilePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectProgressDialog(MainProfileFragment instance,
      CustomProgressDialog progressDialog) {
    instance.progressDialog = progressDialog;
  }

  public static void injectLiteralsDatasource(MainProfileFragment instance,
      LiteralsDatasource literalsDatasource) {
    instance.literalsDatasource = literalsDatasource;
  }

  public static void injectDatastore(MainProfileFragment instance, Datastore datastore) {
    instance.datastore = datastore;
  }

  public static void injectDialogManager(MainProfileFragment instance,
      DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
