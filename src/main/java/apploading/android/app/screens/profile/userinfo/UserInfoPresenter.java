/*
 * Loads the stored user into the user info form and sends edits through PatchUserProfile. onLoad
 * needs a view already attached with takeView; it caches that view, hands it the user from the
 * datastore and asks it to draw the form. saveClicked validates the input, writes it onto the user
 * object, and executes the patch with the logged-in user's id. The asynchronous callback hides the
 * progress dialog and reports the outcome only while a view is still attached.
 */
package apploading.android.app.screens.profile.userinfo;

import android.text.TextUtils;

import apploading.android.app.event.EventUserDataChanged;
import apploading.android.app.interactors.PatchUserProfile;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.store.Datastore;
import apploading.android.base.mvp.Presenter;
import apploading.android.director.ScreenDirector;
import apploading.android.validator.EmailValidator;
import apploading.domain.Literals;
import apploading.domain.profile.UserResponse;
import apploading.domain.welcome.login.LoginResponse;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoPresenter extends Presenter<UserInfoView, Void> {

    private Datastore datastore;
    private ScreenDirector screenDirector;
    private PatchUserProfile patchUserProfile;
    private LiteralsDatasource literalsDatasource;
    /**
     * Cached in onLoad and used by saveClicked and validateData, so both rely on onLoad having run
     * first.
     */
    private UserInfoView view;

    @Inject
    public UserInfoPresenter(ScreenDirector screenDirector, Datastore datastore,
                             PatchUserProfile patchUserProfile,
                             LiteralsDatasource literalsDatasource) {
        this.datastore = datastore;
        this.screenDirector = screenDirector;
        this.patchUserProfile = patchUserProfile;
        this.literalsDatasource = literalsDatasource;
    }

    @Override
    public void onLoad(Void aVoid) {
        this.view = getView();

        if (view == null) {
            // Fails fast when onLoad runs before takeView, rather than failing on the first view
            // call.
            throw new RuntimeException("null view");
        }

        getUserData();
    }

    @Override
    public void onDroppingView() {

    }

    private void getUserData() {
        UserResponse response = datastore.userResponse().get();
        view.setUser(response);
        view.initView();
    }

    public void saveClicked(String name, String email, String username) {
        // validateData has already shown its message on failure, so returning here leaves no
        // request in flight and no progress dialog shown.
        if (!validateData(name, email, username)) {
            return;
        }

        // The edited values are set on the object returned by the datastore before the request is
        // sent, and onFailure does not undo them.
        UserResponse userResponse = datastore.userResponse().get();
        userResponse.setName(name);
        userResponse.setEmail(email);
        userResponse.setUsername(username);

        PatchUserProfile.Arguments arguments = new PatchUserProfile.Arguments.Builder()
                .withId(String.valueOf(datastore.loginResponse().get().getUserId()))
                .withUserResponse(userResponse)
                .build();
        // Shown before execute, so both callback paths have a dialog to hide.
        view.showProgressBar();
        patchUserProfile.execute(arguments, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                // The view may have been dropped while the request ran; returning early avoids
                // calling into a destroyed fragment.
                if (!hasView()) {
                    return;
                }

                view.hideProgressBar();
                // Posted only when a response arrives, so other listeners can reload the user;
                // onFailure posts nothing.
                EventBus.getDefault().post(new EventUserDataChanged());
                view.showMessage(literalsDatasource.load().successfulUserInfoChange);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

                if (!hasView()) {
                    return;
                }

                view.hideProgressBar();
                view.showMessage(literalsDatasource.load().errorUpdatingProfile);
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message is shown. For
     * example, name "Ann" with email "" and username "" shows only errorEmptyEmail. The format
     * check runs last, so an empty email never reaches EmailValidator.
     */
    private boolean validateData(String name, String email, String username) {
        Literals literals = literalsDatasource.load();

        if (name.isEmpty()) {
            view.showMessage(literals.errorEmptyName);
            return false;
        }

        if (email.isEmpty()) {
            view.showMessage(literals.errorEmptyEmail);
            return false;
        }

        // TextUtils.isEmpty also accepts null, while the earlier isEmpty calls would throw on a
        // null name or email. The fragment passes getText().toString() results, which are non-null
        // strings.
        if (TextUtils.isEmpty(username)) {
            view.showMessage(literals.emptyUsername);
            return false;
        }

        if (!new EmailValidator().isValid(email)) {
            view.showMessage(literals.errorInvalidEmail);
            return false;
        }

        return true;
    }
}
