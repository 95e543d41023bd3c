/*
 * Asks the backend to revoke a fitbit token. It sends the token together with the device's
 * Firebase instance token and the stored user id, and enqueues the call with the caller's
 * callback.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.fitbit.FitbitToken;
import apploading.android.app.store.Datastore;
import apploading.android.base.interactor.BaseAsyncInteractor;

import com.google.firebase.iid.FirebaseInstanceId;

import javax.inject.Inject;

import retrofit2.Callback;

public class PostRevokeFitbitToken extends BaseAsyncInteractor<Void, FitbitToken> {

    private ApiService apiService;
    private Datastore datastore;

    @Inject
    public PostRevokeFitbitToken(ApiService apiService, Datastore datastore) {
        this.apiService = apiService;
        this.datastore = datastore;
    }

    @Override
    public void execute(FitbitToken fitbitToken, Callback<Void> callback) {
        String firebaseToken = FirebaseInstanceId.getInstance().getToken();
        // Unlike the registration call, no platform label is sent. The user id is read from the
        // stored login response with no check, so one must exist; for example, id 7 is sent as
        // "7".
        apiService.revokeFitbitToken(firebaseToken,
                fitbitToken.getToken(),
                String.valueOf(datastore.loginResponse().get().getUserId())).enqueue(callback);
    }
}
