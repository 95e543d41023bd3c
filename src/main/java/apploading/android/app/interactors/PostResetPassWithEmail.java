/*
 * Asks the backend to reset the password for an email address. It goes through the shared
 * interactor base, so the reply is delivered through the inherited customCallback.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.app.api.interactor.CustomBaseAsyncInteractor;
import apploading.android.director.ActivityContextOwner;

import javax.inject.Inject;

import retrofit2.Callback;

public class PostResetPassWithEmail extends CustomBaseAsyncInteractor<Void, String> {

    @Inject
    public PostResetPassWithEmail(ApiService apiService, RequestManager requestManager, ActivityContextOwner activityContextOwner) {
        super(apiService, requestManager, activityContextOwner);
    }

    @Override
    public void execute(String email, Callback<Void> callback) {
        super.execute(email, callback);
        // The email is sent as the first argument and an empty string as the second.
        apiService.postResetPasswordWithEmail(email, "").enqueue(customCallback);
    }

}
