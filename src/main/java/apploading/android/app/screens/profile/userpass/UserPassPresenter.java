/*
 * Drives the password-change screen: onLoad captures the attached view and tells it to initialize,
 * and saveClicked validates the three inputs before sending a change request through
 * PostChangePassword. Validation stops at the first broken rule and reports it with a localized
 * text. The request callback hides the progress dialog, stores the new password in the Datastore
 * credentials on success, and turns server or network failures into messages. saveClicked relies
 * on onLoad having run, since the view field it reports to is set there.
 */
package apploading.android.app.screens.profile.userpass;

import android.text.TextUtils;

import apploading.android.app.api.ApiUtils;
import apploading.android.app.api.error.ApiErrorUtils;
import apploading.android.app.api.error.ApiResponse;
import apploading.android.app.interactors.PostChangePassword;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.store.Datastore;
import apploading.android.base.mvp.Presenter;
import apploading.android.director.ScreenDirector;
import apploading.domain.Literals;
import apploading.domain.UserCredentials;
import apploading.domain.profile.ChangePasswordRequest;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserPassPresenter extends Presenter<UserPassView, Void> {

    private PostChangePassword postChangePassword;
    private ScreenDirector screenDirector;
    private LiteralsDatasource literalsDatasource;
    private Datastore datastore;

    private UserPassView view;

    @Inject
    public UserPassPresenter(ScreenDirector screenDirector,
                             LiteralsDatasource literalsDatasource,
                             Datastore datastore,
                             PostChangePassword postChangePassword) {
        this.screenDirector = screenDirector;
        this.literalsDatasource = literalsDatasource;
        this.datastore = datastore;
        this.postChangePassword = postChangePassword;
    }

    @Override
    public void onLoad(Void param) {
        view = getView();
        // Failing fast here matters because later methods use the cached view field without
        // checking it.
        if (view == null) throw new RuntimeException("null view");
        view.initView();
    }

    @Override
    public void onDroppingView() {
    }

    public void saveClicked(String passOld, String passNew, String passRepeat) {
        if (!validateData(passOld, passNew, passRepeat)) {
            return;
        }
        updateUserPassword(passNew, passOld);
    }

    /**
     * Checks run in order old, new, repeat, match; with old "a", new "x" and repeat "y", the three
     * emptiness checks pass and the match fails, showing errorPasswordMatch. Inputs must be
     * non-null, since isEmpty is called on them.
     */
    private boolean validateData(String passOld, String passNew, String passRepeat) {
        Literals literals = literalsDatasource.load();
        if (passOld.isEmpty()) {
            this.view.showMessage(literals.errorEmptyOldPassword);
            return false;
        }
        if (passNew.isEmpty()) {
            this.view.showMessage(literals.errorEmptyNewPassword);
            return false;
        }
        if (passRepeat.isEmpty()) {
            this.view.showMessage(literals.errorEmptyRepeatPassword);
            return false;
        }
        if (!TextUtils.equals(passNew, passRepeat)) {
            this.view.showMessage(literals.errorPasswordMatch);
            return false;
        }
        return true;
    }

    private void updateUserPassword(String passNew, String passOld) {
        view.showProgressBar();
        // The request takes the new password first, then the old one.
        ChangePasswordRequest request = new ChangePasswordRequest(passNew, passOld);
        postChangePassword.execute(request, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // The reply can arrive after the view was dropped; then nothing is shown.
                if (!hasView()) return;
                getView().hideProgressBar();
                if (response.isSuccessful()) {
                    // The saved credentials are rewritten so they hold the new password instead of
                    // the old one.
                    UserCredentials userCredentials = datastore.userCredentials().get();
                    userCredentials.setPassword(passNew);
                    datastore.userCredentials().put(userCredentials);
                    view.showMessage(literalsDatasource.load().successfulPasswordChange);
                } else {
                    ApiResponse apiResponse = ApiErrorUtils.parseError(response.errorBody());
                    // Any exception while reading the parsed error, such as a missing error
                    // object, falls back to the generic profile-update text.
                    try {
                        view.showMessage(apiResponse.getError().getMessage());
                    } catch (Exception e) {
                        view.showMessage(literalsDatasource.load().errorUpdatingProfile);
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (!hasView()) return;
                getView().hideProgressBar();
                // This built-in text is used only if loading the localized connectivity message
                // throws.
                String errMessage = "No network available";
                try {
                    errMessage = literalsDatasource.load().connectivityError;
                } catch (Exception ignore) {
                }
                ApiUtils.handleNoNetworkAvailable(screenDirector.getActivityContextOwner(), errMessage);
            }
        });
    }
}
