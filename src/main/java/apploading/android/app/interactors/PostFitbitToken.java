/*
 * Registers a fitbit token with the backend. It combines the token with the device's Firebase
 * instance token and the stored user id, then enqueues the call with the caller's callback.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.fitbit.FitbitToken;
import apploading.android.app.store.Datastore;
import apploading.android.base.interactor.BaseAsyncInteractor;

import com.google.firebase.iid.FirebaseInstanceId;

import javax.inject.Inject;

import retrofit2.Callback;

public class PostFitbitToken extends BaseAsyncInteractor<Void, FitbitToken> {

    private ApiService apiService;
    private Datastore datastore;

    @Inject
    public PostFitbitToken(ApiService apiService, Datastore datastore) {
        this.apiService = apiService;
        this.datastore = datastore;
    }

    @Override
    public void execute(FitbitToken fitbitToken, Callback<Void> callback) {
        String firebaseToken = FirebaseInstanceId.getInstance().getToken();
        // Precondition: a login response must already be in the datastore, because its user id is
        // read with no check. For example, id 42 is sent as the string "42", followed by the fixed
        // platform label "android".
        apiService.postFitbitToken(firebaseToken,
                fitbitToken.getToken(),
                String.valueOf(datastore.loginResponse().get().getUserId()),
                "android").enqueue(callback);
    }

}
