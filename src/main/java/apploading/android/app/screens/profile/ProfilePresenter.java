/*
 * Drives the profile screen. onLoad sets up the view, then loads the logged-in user using the id
 * from the stored login response and adds the main profile fragment; it falls back to the stored
 * user when offline or when the request fails. onUserDataChanged fetches the user again, stores it
 * and posts EventNotifyUserDataUpdated. manageIntent reads a Fitbit token from the launch intent's
 * fragment and posts it to the server. It then stores or clears the token and posts
 * EventUpdateFitbitState. Every view call inside a network callback comes after a hasView() check.
 */
package apploading.android.app.screens.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import apploading.android.app.api.error.ApiErrorUtils;
import apploading.android.app.event.EventNotifyUserDataUpdated;
import apploading.android.app.event.EventUpdateFitbitState;
import apploading.android.app.fitbit.FitbitToken;
import apploading.android.app.interactors.GetUser;
import apploading.android.app.interactors.PostFitbitToken;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.store.Datastore;
import apploading.android.base.mvp.Presenter;
import apploading.android.director.ScreenDirector;
import apploading.android.utils.ConnectionManager;
import apploading.domain.profile.UserResponse;
import apploading.domain.welcome.login.LoginResponse;

import java.io.IOException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ProfilePresenter extends Presenter<ProfileView,Void> {

    /**
     * Set from getView() in onLoad; the callbacks that use it check hasView() first.
     */
    private ProfileView view;
    private ScreenDirector screenDirector;
    private Datastore datastore;
    private GetUser getUser;
    private ConnectionManager connectionManager;
    private LiteralsDatasource literalsDatasource;
    private PostFitbitToken postFitbitToken;



    @Inject
    public ProfilePresenter(Context context, ScreenDirector screenDirector , Datastore datastore , GetUser getUser , ConnectionManager connectionManager , LiteralsDatasource literalsDatasource , PostFitbitToken postFitbitToken) {

        this.screenDirector = screenDirector;
        this.datastore = datastore;
        this.getUser = getUser;
        this.connectionManager = connectionManager;
        this.literalsDatasource = literalsDatasource;
        this.postFitbitToken = postFitbitToken;


    }


    @Override
    public void onLoad(Void aVoid) {

        view = getView();
        // takeView must have run before onLoad; without an attached view this fails at once.
        if(view == null) throw new RuntimeException("null view");
        // init view
        view.initView();
        view.initToolbar();
        addMainProfile();


    }

    private void addMainProfile() {

        // get user for id user
        LoginResponse loginResponse = datastore.loginResponse().get();

        // String.valueOf turns the id into text, so an id of 42 is sent as "42".
        String idUser = String.valueOf(loginResponse.getUserId());
        GetUser.Arguments arg = new GetUser.Arguments.Builder()
                .withId(idUser)
                .build();

        // When offline, a stored user is enough to show the profile; with no stored user, the
        // network error is reported through ApiErrorUtils and no fragment is added.
        if (! connectionManager.hasInternetConnection()) {
            UserResponse prevResponse =  datastore.userResponse().get();
            if (prevResponse != null) {
                screenDirector.addMainProfileFragment();
            } else {
                try {
                    ApiErrorUtils.handleNetworkError(screenDirector.getActivityContextOwner(), literalsDatasource);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Timber.i("Network error");
            }
        } else {
            // When online, the progress dialog stays up until one of the callbacks hides it.
            getView().showProgressBar();

            getUser.execute(arg, new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    // If the view was dropped in the meantime, nothing is stored or shown.
                    if (!hasView()) return;


                    getView().hideProgressBar();
                    // save user in db
                    datastore.userResponse().put(response.body());
                    screenDirector.addMainProfileFragment();


                    view.hideProgressBar();
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    if (!hasView()) return;
                    getView().hideProgressBar();

                    // show the stored user if there is one, otherwise report the network error
                    if(datastore.userResponse().get() != null){
                        screenDirector.addMainProfileFragment();
                    }else{
                        try {
                            ApiErrorUtils.handleNetworkError(screenDirector.getActivityContextOwner() , literalsDatasource);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }
    }

    public void toolbarLeftIconClick() {
        screenDirector.goBack();
    }


    public void onUserDataChanged() {
        LoginResponse loginResponse = datastore.loginResponse().get();

        String idUser = String.valueOf(loginResponse.getUserId());
        GetUser.Arguments arg = new GetUser.Arguments.Builder()
                .withId(idUser)
                .build();

        // Unlike addMainProfile, this shows no progress dialog and skips the connection check; on
        // failure the screen goes back whether or not a view is attached.
        getUser.execute(arg, new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (!hasView()) return;

                // save user in db
                datastore.userResponse().put(response.body());
                // Tells other subscribers that the stored user has been refreshed.
                EventBus.getDefault().post(new EventNotifyUserDataUpdated());


                view.hideProgressBar();
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {

                screenDirector.goBack();

            }
        });

    }

    public void onApiError() {
        // Reached from the activity's EventApiError subscriber.
        this.screenDirector.finishCurrentActivity();
    }

    @Override
    public void onDroppingView() {

    }

    public void onScreenChanged(String title) {
        // Called from the activity's EventProfileScreenChanged subscriber.
        getView().updateToolbarTitle(title);

    }

    public void manageIntent(Intent intent) {
        // the token arrives in the fragment of the intent data; if there is one, post it on server
        String url = intent.getDataString();
        // A null or empty data string means a normal launch with nothing to post.
        if (TextUtils.isEmpty(url)) return;
        try {
            // Only the text between the first '#' and any second '#' is used. It is appended as a
            // query string to a fixed base so that Uri can read its parameters by name; with a
            // fragment like access_token=abc&user_id=u1&expires_in=3600, the token becomes "abc".
            // A data string with no '#' throws ArrayIndexOutOfBoundsException, which is caught
            // below.
            Uri appLinkData = Uri.parse("http://fitbit.com/finished?" + intent.getData().toString().split("#")[1]);
            if (appLinkData == null) return;


            FitbitToken fitbitToken = new FitbitToken.Builder()
                    .withToken(appLinkData.getQueryParameter("access_token"))
                    .withUserId(appLinkData.getQueryParameter("user_id"))
                    .withScope(appLinkData.getQueryParameter("scope"))
                    .withToken_type(appLinkData.getQueryParameter("token_type"))
                    .withExpiresin(appLinkData.getQueryParameter("expires_in"))
                    .build();

            // The token is posted only while a view is attached.
            if (!hasView()) return;
            getView().showProgressBar();
            postFitbitToken.execute(fitbitToken, new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    try {
                        if (response.isSuccessful()) {
                            // A successful status stores the token and any other status stores
                            // null; in both cases EventUpdateFitbitState tells listeners to
                            // refresh, and exceptions in this block are printed without
                            // propagating.
                            datastore.fitbitToken().put(fitbitToken);
                            if (hasView()) getView().showError(literalsDatasource.load().fitbitSuccessful);

                        } else {
                            datastore.fitbitToken().put(null);
                        }
                        EventBus.getDefault().post(new EventUpdateFitbitState());
                        if (hasView()) getView().hideProgressBar();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // A transport failure leaves the stored token unchanged and shows the
                    // fitbitError literal.
                    if (!hasView()) return;
                    getView().showError(literalsDatasource.load().fitbitError);
                    getView().hideProgressBar();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A parsing failure still posts EventUpdateFitbitState, so listeners refresh from a
            // store that this call left unchanged.
            EventBus.getDefault().post(new EventUpdateFitbitState());
        }
    }
}
