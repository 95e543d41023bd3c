/*
 * Sends a password change request through ApiService and passes the caller's callback straight to
 * the enqueued Retrofit call, so the reply reaches the caller asynchronously.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.base.interactor.BaseAsyncInteractor;
import apploading.domain.profile.ChangePasswordRequest;

import javax.inject.Inject;

import retrofit2.Callback;

public class PostChangePassword extends BaseAsyncInteractor<Void, ChangePasswordRequest> {

    private ApiService apiService;

    @Inject
    public PostChangePassword(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void execute(ChangePasswordRequest changePasswordRequest, Callback<Void> callback) {
        // Argument order matters here: the new password goes first and the old password second.
        apiService.postChangePassword(changePasswordRequest.getNewPassword(), changePasswordRequest.getOldPassword()).enqueue(callback);
    }

}
