/*
 * Drives the login screen. onLoad loads the localized texts and asks the view to set itself up.
 * tryLogin checks the typed e-mail and password and sends a login request. On success, the
 * request's callback stores the response, session token and credentials, moves to the home screen,
 * starts a device subscription call and records a "Login" app event. On failure it shows the
 * server's message, a default text or a connectivity notice. The view and literals fields are set
 * only in onLoad, so tryLogin and addRecoveryFragment throw a NullPointerException if called
 * before onLoad.
 */
package apploading.android.app.screens.welcome.login;

import android.content.Context;
import android.text.TextUtils;

import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.api.ApiUtils;
import apploading.android.app.api.error.ApiErrorUtils;
import apploading.android.app.api.error.ApiResponse;
import apploading.android.app.interactors.PostLogin;
import apploading.android.app.interactors.PostSubscribeDevice;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.store.Datastore;
import apploading.android.app.store.RealmDatasource;
import apploading.android.base.mvp.Presenter;
import apploading.android.director.ScreenDirector;
import apploading.android.utils.DateUtils;
import apploading.android.validator.EmailValidator;
import apploading.domain.Literals;
import apploading.domain.UserCredentials;
import apploading.domain.events.AppEvent;
import apploading.domain.welcome.login.LoginRequest;
import apploading.domain.welcome.login.LoginResponse;

import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter extends Presenter<LoginView, Void> {

    /**
     * View captured once in onLoad and used directly by the public methods; the network callbacks
     * first check hasView() before touching the UI.
     */
    private LoginView view;
    private ScreenDirector screenDirector;
    private LiteralsDatasource literalsDatasource;
    private Datastore datastore;
    private PostLogin postLogin;
    private PostSubscribeDevice postSubscribeDevice;
    /**
     * Snapshot of the localized texts taken in onLoad; validation and error messages read from it,
     * so a later change in the datasource is not seen until onLoad runs again.
     */
    private Literals literals;
    private Context context;
    private RealmDatasource realmDatasource;
    private AppEventManager appEventManager;

    /**
     * Called through dependency injection before any view is attached, so it only stores
     * collaborators and must not touch the UI.
     */
    @Inject
    public LoginPresenter(ScreenDirector screenDirector, LiteralsDatasource literalsDatasource,
            Datastore datastore, PostLogin postLogin, Context context, RealmDatasource realmDatasource,
            PostSubscribeDevice postSubscribeDevice, AppEventManager appEventManager) {

        this.screenDirector = screenDirector;
        this.literalsDatasource = literalsDatasource;
        this.datastore = datastore;
        this.postLogin = postLogin;
        this.postSubscribeDevice = postSubscribeDevice;
        this.context = context;
        this.realmDatasource = realmDatasource;
        this.appEventManager = appEventManager;
    }

    @Override
    public void onLoad(Void arg) {

        view = getView();
        // Fails at once if takeView was not called before onLoad, rather than later on the first
        // use of a null view.
        if (view == null) throw new RuntimeException("null view");

        this.literals = this.literalsDatasource.load();

        view.initLoginFragment();

    }

    @Override
    public void onDroppingView() {

    }


    /**
     * Checks run in order: empty username, then empty password, then e-mail format, and only the
     * first failure is shown. For example, an empty username with an empty password shows only
     * loginEmptyUserError. When all checks pass, the request carries the device's default language
     * code (such as "es") and the time zone from DateUtils.
     */
    public void tryLogin(){

        if (TextUtils.isEmpty(view.getUsername())) {
            view.showErrorMessage(literals.loginEmptyUserError);
        } else if (TextUtils.isEmpty(view.getPassword())) {
            view.showErrorMessage(literals.loginEmptyPassError);
        } else if (!new EmailValidator().isValid(view.getUsername())) {
            view.showErrorMessage(literals.loginInvalidEmail);
        } else {

            String language = Locale.getDefault().getLanguage();

            LoginRequest loginRequest = new LoginRequest(view.getUsername(), view.getPassword(), DateUtils.getTimeZone(), language);
           loginUser(loginRequest);
        }

    }

    /**
     * The progress bar wraps a synchronous call to the director, so it is visible only while the
     * recovery screen is being added; the e-mail is passed on unchanged.
     */
    public void addRecoveryFragment(String email) {
        view.showProgressBar();
        screenDirector.addRecoveryFragment(email);
        view.hideProgressBar();
    }


    private void loginUser(final LoginRequest loginRequest) {

        if (loginRequest == null) return;

        PostLogin.Arguments arguments = new PostLogin.Arguments.Builder().withLoginRequest(loginRequest).build();
        // The progress bar stays up until one of the two callbacks hides it.
        view.showProgressBar();

        postLogin.execute(arguments, new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                // The screen may have been dropped while the request was in flight; this return
                // skips all UI and storage work in that case.
                if (!hasView()) return;

                getView().hideProgressBar();

                if (response.isSuccessful()) {

                    LoginResponse loginResponse = response.body();

                    // Everything from the response is written to the datastore before
                    // gotoHomeScreen runs. The session token stored is the response's id.
                    datastore.fitbitAppData().put(loginResponse.getFitbitAppData());
                    datastore.loginResponse().put(loginResponse);

                    datastore.sessionToken().put(loginResponse.getId());

                    // Credentials come from the request, not the response, so they hold exactly
                    // what the user typed, password included.
                    UserCredentials userCredentials = new UserCredentials(loginRequest
                            .getUser(), loginRequest.getPassword());
                    datastore.userCredentials().put(userCredentials);

                    // Compares against lastUserCredentials, which is a separate entry from the
                    // userCredentials just written, so the check is against the previously
                    // recorded user.
                    resetFitbitTokenIfDifferentUser(userCredentials);

                    screenDirector.gotoHomeScreen();

                    // Navigation does not wait for this call; its result only updates a flag in
                    // the datastore.
                    subscribeDevice();
                    
                    AppEvent event = new AppEvent.Builder().withEvent("Login").build();
                    appEventManager.registerAppEvent(event);

                } else {
                    // Parsing the error body can throw. In that case the exception is logged and
                    // the default error is shown.
                    try {
                        ApiResponse errorResponse = ApiErrorUtils.parseError(response.errorBody());
                        view.showErrorMessage(errorResponse.getError().getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.showErrorMessage(literals.errorDefault);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {

                if (!hasView()) return;

                getView().hideProgressBar();

                // Fixed fallback text, used when reloading the literals throws; otherwise the
                // localized connectivity text replaces it.
                String errorMsg = "No network available";
                try {
                    errorMsg = literalsDatasource.load().connectivityError;
                } catch (Exception ignored) {
                }
                // Uses the activity context held by the screen director for the no-network
                // handling.
                ApiUtils.handleNoNetworkAvailable(screenDirector.getActivityContextOwner(), errorMsg);

                view.hideProgressBar();
            }
        });
    }

    /**
     * Clears the stored token when there is no previous user or the user names differ. Case is
     * ignored, so a previous user "Ana" and a new user "ana" keep the token, while "Bob" clears
     * it.
     */
    private void resetFitbitTokenIfDifferentUser(UserCredentials userCredentials) {
        UserCredentials lastUserCredentials = datastore.lastUserCredentials().get();
        if (lastUserCredentials == null || !lastUserCredentials.getUser().equalsIgnoreCase(userCredentials.getUser())) {
            datastore.fitbitToken().put(null);
        }
    }

    private void subscribeDevice() {

        // The call takes no arguments. Any response that reaches onResponse sets isUserSubscribed
        // to true and a failure sets it to false; the user is shown nothing either way.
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

    }

    /**
     * Both link handlers pass a fixed URL to the director's web-explorer intent.
     */
    public void onTermsAndConditionsClicked() {

        screenDirector.intentWebExplorer("https://terms-site.example//terminosycondicionesapp");
    }

    public void onContactPressed() {

        screenDirector.intentWebExplorer("https://contact-site.example/contacte/");
    }

}
