/*
 * Checks the two password entries and submits a reset request, moving the view through its loading
 * and error states. onLoad needs an attached view and tells it to build itself.
 * onSaveButtonClicked validates the input, stores the link token as the session token, and hands
 * off to executePostPassword. That method shows progress and calls postResetPassword. Both
 * callbacks clear the stored session token first; then, if a view is still attached, they hide
 * progress and either open the login screen or show an error.
 */
package apploading.android.app.screens.welcome.recovery.deeplink;

import android.text.TextUtils;

import apploading.android.app.interactors.PostLogin;
import apploading.android.app.interactors.PostResetPassword;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.store.Datastore;
import apploading.android.base.mvp.Presenter;
import apploading.android.director.ScreenDirector;
import apploading.domain.Literals;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordPresenter extends Presenter<ChangePasswordView, Void> {
    private LiteralsDatasource literalsDatasource;
    private Datastore datastore;
    private PostResetPassword postResetPassword;
    private ScreenDirector screenDirector;
    private PostLogin postLogin;

    @Inject
    public ChangePasswordPresenter(LiteralsDatasource literalsDatasource,
                                   Datastore datastore,
                                   PostResetPassword postResetPassword,
                                   ScreenDirector screenDirector,
                                   PostLogin postLogin) {
        this.literalsDatasource = literalsDatasource;
        this.datastore = datastore;
        this.postResetPassword = postResetPassword;
        this.screenDirector = screenDirector;
        this.postLogin = postLogin;
    }

    @Override
    public void onLoad(Void param) {
        ChangePasswordView view = getView();

        // Calling onLoad before takeView fails loudly here, unlike onSaveButtonClicked, which
        // quietly returns.
        if (view == null) {
            throw new RuntimeException("null view");
        }

        getView().initView();
    }

    public void onSaveButtonClicked(final String newPass, final String repeatNewPass, final String email, final String token) {
        // A click that arrives after the view has been dropped is ignored.
        if (!hasView()) return;

        Literals literals = literalsDatasource.load();

        // The checks run in order and stop at the first failure: empty new password, then empty
        // repeat, then mismatch. For example, "abc" and "abd" pass both emptiness checks and fail
        // on the mismatch.
        if (TextUtils.isEmpty(newPass))  {
            getView().showSnackbarError(literals.errorEmptyNewPassword);
            return;
        }

        if (TextUtils.isEmpty(repeatNewPass))  {
            getView().showSnackbarError(literals.errorEmptyRepeatPassword);
            return;
        }

        if (!TextUtils.equals(newPass, repeatNewPass)) {
            getView().showSnackbarError(literals.errorPasswordMatch);
            return;
        }

        // The link's token is the request's auth: ApiHeaders sends the stored session token.
        datastore.sessionToken().put(token);
        executePostPassword(newPass, email);
    }

    private void executePostPassword(String newPass, String email) {
        getView().showProgressBar();

        postResetPassword.execute(newPass, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Cleared before the view check, so the token does not outlive the request even if
                // the screen is gone.
                datastore.sessionToken().put(null);
                if (!hasView()) return;

                getView().hideProgressBar();

                // Reaching this callback leads to the login screen.
                screenDirector.addLoginFragment();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                datastore.sessionToken().put(null);
                if (!hasView()) return;
                getView().hideProgressBar();
                getView().showSnackbarError(literalsDatasource.load().errorPasswordChange);
            }
        });
    }

    /**
     * Nothing to release; the pending callback checks hasView itself before touching the view.
     */
    @Override public void onDroppingView() {
    }
}
