/*
 * Registers this device for push messages with the backend, but only once both a Firebase instance
 * token and a logged-in user id are available. Both are checked before the shared interactor base
 * is involved. The request then sends the user id, token, platform, app version code, device
 * language and a fixed client label.
 */
package apploading.android.app.interactors;

import android.text.TextUtils;

import apploading.android.BuildConfig;
import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.app.api.interactor.CustomBaseAsyncInteractor;
import apploading.android.app.store.Datastore;
import apploading.android.director.ActivityContextOwner;
import apploading.domain.welcome.login.LoginResponse;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Callback;

public class PostSubscribeDevice extends CustomBaseAsyncInteractor<Void, Void> {

    protected Datastore datastore;

    @Inject
    public PostSubscribeDevice(ApiService apiService, RequestManager requestManager, ActivityContextOwner activityContextOwner, Datastore datastore) {
        super(apiService, requestManager, activityContextOwner);
        this.datastore = datastore;
    }

    @Override
    public void execute(Void aVoid, Callback<Void> callback) {
        String token = FirebaseInstanceId.getInstance().getToken();

        // TextUtils.isEmpty covers both null and "". In either case the method returns without
        // calling super.execute or the callback, so the caller gets no reply.
        if (TextUtils.isEmpty(token)) {
            return;
        }

        LoginResponse loginResponse = datastore.loginResponse().get();
        // A user id of 0 is treated the same as having no stored login, with the same silent
        // return.
        if (loginResponse == null || loginResponse.getUserId() == 0) {
            return;
        }

        super.execute(aVoid, callback);
        // For example, version code 12 is sent as "12", and an English default locale gives "en".
        apiService.postSubscribeDevice(loginResponse.getUserId(),
                token, "android", Integer.toString(BuildConfig.VERSION_CODE), Locale.getDefault().getLanguage(),"clinicovery")
                .enqueue(customCallback);
    }
}
