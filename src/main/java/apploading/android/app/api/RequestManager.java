/*
 * Recovers from a rejected session. On a 401 it clears the stored session token, logs in again
 * with the saved credentials through PostLogin, and stores the new login response and token. The
 * ISilentAuth callback learns the outcome: onSilentAuth after a successful login, and
 * onSilentAuthError when no credentials are saved, the server rejects the login, or the request
 * fails.
 */
package apploading.android.app.api;

import apploading.android.app.interactors.PostLogin;
import apploading.android.app.store.Datastore;
import apploading.android.utils.DateUtils;
import apploading.domain.UserCredentials;
import apploading.domain.welcome.login.LoginRequest;
import apploading.domain.welcome.login.LoginResponse;

import java.net.HttpURLConnection;
import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestManager {

    private Datastore datastore;

    private PostLogin postLogin;

    @Inject
    public RequestManager(Datastore datastore, PostLogin postLogin) {
        this.datastore = datastore;
        this.postLogin = postLogin;
    }

    /**
     * Any code other than 401 returns without calling the callback at all.
     */
    public void handleOnResponseError(int errorCode, RequestManager.ISilentAuth callback) {
        if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            doSilentAuth(callback);
        }
    }

    private void doSilentAuth(RequestManager.ISilentAuth callback) {
        // Cleared first, so whatever the outcome the old token is gone; after a failure no token
        // is stored.
        removeLastInvalidToken();

        final UserCredentials userCredentials = this.datastore.userCredentials().get();

        if (userCredentials != null) {
            // Three-letter ISO 639-2 code, for example "eng" for English.
            String languageLocale = Locale.getDefault().getISO3Language();
            final PostLogin.Arguments loginArgs = new PostLogin.Arguments.Builder()
                    .withLoginRequest(new LoginRequest(userCredentials.getUser(), userCredentials.getPassword(), DateUtils.getTimeZone(), languageLocale)).build();

            // The outcome arrives through this Callback, so doSilentAuth returns before it is
            // known.
            postLogin.execute(loginArgs, new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    // isSuccessful means 200 to 299, which is narrower than
                    // ApiUtils.isCallSuccess.
                    if (response.isSuccessful()) {
                        datastore.loginResponse().put(response.body());
                        // The id of the login response becomes the new session token.
                        datastore.sessionToken().put(response.body().getId());
                        if (callback != null) {
                            callback.onSilentAuth();
                        }
                    } else {
                        if (callback != null) {
                            callback.onSilentAuthError();
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    if (callback != null) {
                        callback.onSilentAuthError();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onSilentAuthError();
            }
        }

    }

    private void removeLastInvalidToken() {
        this.datastore.sessionToken().put(null);
    }

    public interface ISilentAuth {
        void onSilentAuth();

        void onSilentAuthError();
    }

}
