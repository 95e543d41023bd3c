/*
 * Fills RecoverFragment's three injected fields from providers. injectMembers takes one value from
 * each provider and assigns it directly to the fragment's package-visible fields, which is why
 * those fields are not private. The per-field static helpers allow the same assignment outside
 * injectMembers, and create wraps the constructor.
 */
package apploading.android.app.screens.welcome.recovery;

import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.widget.CustomProgressDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecoverFragment_MembersInjector implements MembersInjector<RecoverFragment> {
    private final Provider<RecoverPresenter> presenterProvider;

    private final Provider<CustomProgressDialog> progressDialogProvider;

    private final Provider<LiteralsDatasource> literalsDatasourceProvider;

    public RecoverFragment_MembersInjector(Provider<RecoverPresenter> presenterProvider, Provider<CustomProgressDialog> progressDialogProvider, Provider<LiteralsDatasource> literalsDatasourceProvider) {
        this.presenterProvider = presenterProvider;
        this.progressDialogProvider = progressDialogProvider;
        this.literalsDatasourceProvider = literalsDatasourceProvider;
    }

    @Override
    public void injectMembers(RecoverFragment instance) {
        // The three assignments do not depend on each other's order. Each provider is queried once
        // per injection, so injecting again may hand the fragment new instances if the providers
        // are unscoped.
        injectPresenter(instance, presenterProvider.get());
        injectProgressDialog(instance, progressDialogProvider.get());
        injectLiteralsDatasource(instance, literalsDatasourceProvider.get());
    }

    public static MembersInjector<RecoverFragment> create(Provider<RecoverPresenter> presenterProvider, Provider<CustomProgressDialog> progressDialogProvider, Provider<LiteralsDatasource> literalsDatasourceProvider) {
        return new RecoverFragment_MembersInjector(presenterProvider, progressDialogProvider, literalsDatasourceProvider);
    }

    public static void injectPresenter(RecoverFragment instance, RecoverPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectProgressDialog(RecoverFragment instance, CustomProgressDialog progressDialog) {
        instance.progressDialog = progressDialog;
    }

    public static void injectLiteralsDatasource(RecoverFragment instance, LiteralsDatasource literalsDatasource) {
        instance.literalsDatasource = literalsDatasource;
    }
}
