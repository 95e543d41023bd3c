/*
 * Reacts to a Firebase instance-ID token refresh by registering the device with the backend
 * through the PostSubscribeDevice interactor. The outcome is stored in the Datastore's subscribed
 * flag: true when the call succeeds and false when it fails. Both dependencies are injected from
 * the application component at the start of each refresh.
 */
package apploading.android.app.fcm;

import android.content.Intent;

import apploading.android.AppController;
import apploading.android.app.interactors.PostSubscribeDevice;
import apploading.android.app.store.Datastore;

import com.google.firebase.iid.FirebaseInstanceIdService;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClinicoveryFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Inject
    PostSubscribeDevice postSubscribeDevice;
    @Inject
    Datastore datastore;

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    /**
     * The fields are filled here, not at creation, so they stay null until a refresh starts; every
     * refresh injects again before the request is made.
     */
    @Override
    public void onTokenRefresh() {
        ((AppController) getApplication()).getComponent().inject(this);

        try {
            // The interactor hands only a successful reply to onResponse; an error status, like a
            // network or conversion failure, reaches onFailure.
            postSubscribeDevice.execute(null, new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (datastore != null) {
                        datastore.isUserSubscribed().put(true);
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    if (datastore != null) {
                        datastore.isUserSubscribed().put(false);
                    }
                }
            });
        } catch (Exception e) {
            // An exception thrown while starting the request is only printed and the method
            // returns normally.
            e.printStackTrace();
        }
    }
}
