package apploading.android.app.api.interactor;

import android.content.Intent;

import apploading.android.app.api.ApiService;
import apploading.android.app.api.RequestManager;
import apploading.android.app.screens.welcome.WelcomeActivity;
import apploading.android.director.ActivityContextOwner;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base for interactors whose subclasses enqueue their Retrofit call with customCallback. A 401
 * then triggers a silent token renewal and a retry instead of going straight to the caller.
 */
public abstract class CustomBaseAsyncInteractor<T, A> {

    protected ApiService apiService;
    private RequestManager requestManager;
    protected Callback<T> customCallback;
    private Callback<T> interactorCallback;
    private ActivityContextOwner activityContextOwner;

    public CustomBaseAsyncInteractor(ApiService apiService,
                                     RequestManager requestManager,
                                     ActivityContextOwner activityContextOwner) {
        this.apiService = apiService;
        this.requestManager = requestManager;
        this.activityContextOwner = activityContextOwner;
    }

    /**
     * customCallback is null until this runs. Subclasses must call super.execute before enqueueing
     * anything.
     */
    public void execute(A request, final Callback<T> callback) {
        this.interactorCallback = callback;
        initCustomCallback();
    }

    private void initCustomCallback() {
        customCallback = new Callback<T>() {
            // Set by the first 401, so a 401 on the retried call goes to the caller as a failure.
            private boolean renewed;

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    if (interactorCallback != null) {
                        interactorCallback.onResponse(call, response);
                    }
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED && !renewed) {
                    renewed = true;
                    doSilentAuth(call, response);
                } else {
                    if (interactorCallback != null) {
                        interactorCallback.onFailure(call, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (interactorCallback != null) {
                    interactorCallback.onFailure(call, t);
                }
            }
        };
    }

    /**
     * A Retrofit Call runs only once, so the retry uses a clone. It enqueues customCallback again,
     * which fails on another 401 instead of renewing once more.
     */
    private void doSilentAuth(final Call<T> call, final Response<T> response) {
        getRequestManager().handleOnResponseError(response.code(), new RequestManager.ISilentAuth() {
            @Override
            public void onSilentAuth() {
                call.clone().enqueue(customCallback);
            }

            @Override
            public void onSilentAuthError() {
                if (interactorCallback != null) {
                    interactorCallback.onFailure(call, null);
                }
                goToWelcomeScreenIfRenewTokenFails();
            }
        });
    }

    /**
     * With no screen open (a receiver or service made the call) there is none to leave; the session
     * is already dropped, so the next launch shows the login. CLEAR_TOP removes activities above an
     * existing WelcomeActivity in the task.
     */
    private void goToWelcomeScreenIfRenewTokenFails() {
        if (activityContextOwner.get() == null) {
            return;
        }
        Intent loginIntent = new Intent(activityContextOwner.get(),
                WelcomeActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityContextOwner.get().startActivity(loginIntent);
    }


    public RequestManager getRequestManager() {
        return requestManager;
    }

    public ActivityContextOwner getActivityContextOwner() {
        return activityContextOwner;
    }
}
