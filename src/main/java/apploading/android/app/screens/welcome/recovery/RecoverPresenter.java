/*
 * Handles password recovery. onLoad keeps the view and texts and asks the view to set itself up.
 * doPasswordRecovery validates the e-mail, shows progress and sends the reset request, and the
 * callback then reports success through recoveryOk or an error message. onLoad must run first,
 * since view and literals are only set there.
 */
package apploading.android.app.screens.welcome.recovery;

import android.text.TextUtils;

import apploading.android.app.interactors.PostResetPassWithEmail;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.base.mvp.Presenter;
import apploading.android.director.ScreenDirector;
import apploading.android.validator.EmailValidator;
import apploading.domain.Literals;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecoverPresenter extends Presenter<RecoverView, String>{

    private Literals literals;

    private RecoverView view;

    private ScreenDirector screenDirector;

    private PostResetPassWithEmail postResetPassWithEmail;

    private LiteralsDatasource literalsDatasource;

    @Inject
    public RecoverPresenter(ScreenDirector screenDirector, PostResetPassWithEmail postResetPassWithEmail,
                            LiteralsDatasource literalsDatasource) {

        this.screenDirector = screenDirector;
        this.postResetPassWithEmail = postResetPassWithEmail;
        this.literalsDatasource = literalsDatasource;

    }


    @Override
    public void onLoad(String arg) {

        view = getView();
        // takeView must have been called first; otherwise this fails at once rather than later on
        // a null view.
        if (view == null) throw new RuntimeException("null view");

        this.literals = this.literalsDatasource.load();

        view.initRecoverFragment();
    }

    @Override
    public void onDroppingView() {

    }

    public void doPasswordRecovery(final String email) {

        // Invalid input has already shown its message inside isMailValid, so this returns before
        // any progress is shown.
        if (!isMailValid(email)) return;

        view.showProgressBar();

        this.postResetPassWithEmail.execute(email, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                // Skips all UI work if the screen was dropped while the request ran.
                if (!hasView()) return;

                view.hideProgressBar();

                // Only a successful response arrives here: the interactor hands any other status
                // to onFailure.
                view.recoveryOk();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

                if (!hasView()) return;

                view.hideProgressBar();
                // Reached on a refused request (such as an unknown e-mail) as on a network failure.
                view.showErrorMsg(literals.errorPassRecovery);
            }
        });

    }

    /**
     * The empty check comes first, so "" (or null) gives errorEmptyEmail, while a non-empty
     * malformed value such as "abc" gives errorInvalidEmail.
     */
    private boolean isMailValid(String email){

        if (TextUtils.isEmpty(email)) {
            view.showErrorMsg(literals.errorEmptyEmail);
            return false;
        }

        if (!new EmailValidator().isValid(email)) {
            view.showErrorMsg(literals.errorInvalidEmail);
            return false;
        }

        return true;

    }

    /**
     * Used by the view's alerts to leave the screen through the director.
     */
    public void onBackPressed() {
        screenDirector.goBack();
    }
}
