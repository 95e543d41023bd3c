/*
 * Requests the Fitbit app settings for the signed-in user. It takes the user id from the stored
 * login response and ignores its Void parameter.
 */
package apploading.android.app.interactors;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.app.api.interactor.CustomBaseAsyncInteractor;
import apploading.android.app.fitbit.FitbitAppData;
import apploading.android.app.store.Datastore;
import apploading.android.director.ActivityContextOwner;

import javax.inject.Inject;

import retrofit2.Callback;

public class GetFitbitAppData extends CustomBaseAsyncInteractor<FitbitAppData, Void> {

    protected Datastore datastore;

    @Inject
    public GetFitbitAppData(ApiService apiService, RequestManager requestManager, ActivityContextOwner activityContextOwner, Datastore datastore) {
        super(apiService, requestManager, activityContextOwner);
        this.datastore = datastore;
    }

    @Override
    public void execute(Void aVoid, Callback<FitbitAppData> callback) {

        // Without a login response, or with user id 0, nothing is queued and the callback is never
        // called, so the caller gets no reply at all.
        if (datastore.loginResponse().get() != null) {
            if (datastore.loginResponse().get().getUserId() != 0) {
                // The numeric id goes out as its decimal string; 42 becomes "42".
                String userId = String.valueOf(datastore.loginResponse().get().getUserId());
                // The base class gets the callback before the request is queued with
                // customCallback, the same order every interactor here keeps.
                super.execute(aVoid, callback);
                apiService.getFitbitAppData(userId).enqueue(customCallback);
            }
        }

    }

}
