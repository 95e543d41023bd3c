/*
 * Built on the shared async interactor base. The new password arrives as the execute argument, and
 * the response is routed through the inherited customCallback rather than the caller's callback.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.app.api.interactor.CustomBaseAsyncInteractor;
import apploading.android.director.ActivityContextOwner;

import javax.inject.Inject;

import retrofit2.Callback;

/**
 * Sends the given new password through postResetPassword, with no extra argument.
 */
public class PostResetPassword extends CustomBaseAsyncInteractor<Void, String> {

      @Inject
      public PostResetPassword(ApiService apiService, RequestManager requestManager, ActivityContextOwner activityContextOwner) {
            super(apiService, requestManager, activityContextOwner);
      }

    @Override
    public void execute(String newPassword, Callback<Void> callback) {
        // Calling super.execute first hands the caller's callback to the base before the request
        // is enqueued.
        super.execute(newPassword, callback);
        apiService.postResetPassword(newPassword).enqueue(customCallback);
    }

}
