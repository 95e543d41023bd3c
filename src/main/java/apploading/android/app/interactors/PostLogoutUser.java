/*
 * Logs the current user out through ApiService using the shared interactor base. It takes no
 * input, so the Void argument is simply forwarded.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.app.api.interactor.CustomBaseAsyncInteractor;
import apploading.android.director.ActivityContextOwner;

import javax.inject.Inject;

import retrofit2.Callback;

public class PostLogoutUser extends CustomBaseAsyncInteractor<Void, Void> {
    @Inject
    public PostLogoutUser(ApiService apiService, RequestManager requestManager, ActivityContextOwner activityContextOwner) {
        super(apiService, requestManager, activityContextOwner);
    }

    @Override
    public void execute(Void aVoid, Callback<Void> callback) {
        // super.execute receives the caller's callback first. The request is then enqueued with
        // the inherited customCallback.
        super.execute(aVoid, callback);
        apiService.postLogoutUser().enqueue(customCallback);
    }
}
