/*
 * Drives the main profile screen. It shows the stored user and routes button taps to screens and
 * system intents through the screen director. It also runs the network interactors for logout,
 * profile image upload and Fitbit token revocation, and reports back through the view. Logout
 * wipes the datastore entries and the Realm database, then leaves for the welcome screen. An image
 * change goes from the picked file to a resampled JPEG, then an upload, then a profile patch with
 * the uploaded name. onLoad must run before methods that use the cached view field, and network
 * callbacks re-check the view because they can return after it is gone.
 */
package apploading.android.app.screens.profile.mainprofile;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.api.ApiConstants;
import apploading.android.app.api.error.ApiErrorUtils;
import apploading.android.app.event.EventImagePickerIntent;
import apploading.android.app.event.EventUpdateFitbitState;
import apploading.android.app.event.EventUserDataChanged;
import apploading.android.app.fitbit.FitBitEndpoint;
import apploading.android.app.fitbit.FitbitAppData;
import apploading.android.app.fitbit.FitbitToken;
import apploading.android.app.interactors.PatchUserProfile;
import apploading.android.app.interactors.PostImage;
import apploading.android.app.interactors.PostLogoutUser;
import apploading.android.app.interactors.PostRevokeFitbitToken;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.store.Datastore;
import apploading.android.app.store.RealmDatasource;
import apploading.android.app.sync.SyncInteractor;
import apploading.android.base.mvp.Presenter;
import apploading.android.director.ScreenDirector;
import apploading.android.utils.BitmapUtils;
import apploading.android.utils.ConnectionManager;
import apploading.android.utils.DownloadManager;
import apploading.domain.containers.ContainerResponse;
import apploading.domain.events.AppEvent;
import apploading.domain.profile.UserResponse;
import apploading.domain.template.Question;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MainProfilePresenter extends Presenter<MainProfileView, Void> {

    /**
     * Cached by onLoad. Methods that read this field rather than calling getView() need onLoad to
     * have run first.
     */
    private MainProfileView view;

    private Context context;

    private ScreenDirector screenDirector;

    private Datastore datastore;

    private PostLogoutUser postLogoutUser;

    private PostImage postImage;

    private LiteralsDatasource literalsDatasource;

    private PatchUserProfile patchUserProfile;

    private ConnectionManager connectionManager;

    private RealmDatasource realmDatasource;

    private PostRevokeFitbitToken postRevokeFitbitToken;

    private SyncInteractor syncInteractor;

    private AppEventManager appEventManager;

    @Inject
    public MainProfilePresenter(ScreenDirector screenDirector, Datastore datastore, PostLogoutUser postLogoutUser, PostImage postImage, LiteralsDatasource literalsDatasource, Context context, PatchUserProfile patchUserProfile, ConnectionManager connectionManager, RealmDatasource realmDatasource, PostRevokeFitbitToken postRevokeFitbitToken, SyncInteractor syncInteractor, AppEventManager appEventManager) {

        this.context = context;
        this.screenDirector = screenDirector;
        this.datastore = datastore;
        this.postLogoutUser = postLogoutUser;
        this.postImage = postImage;
        this.literalsDatasource = literalsDatasource;
        this.patchUserProfile = patchUserProfile;
        this.connectionManager = connectionManager;
        this.realmDatasource = realmDatasource;
        this.postRevokeFitbitToken = postRevokeFitbitToken;
        this.syncInteractor = syncInteractor;
        this.appEventManager = appEventManager;
    }

    /**
     * Throws when no view is attached. initView runs before getUser so the view is ready before
     * user data is pushed into it.
     */
    @Override
    public void onLoad(Void state) {

        this.view = getView();
        if (this.view == null)
            throw new RuntimeException("null view");
        this.view.initView();
        getUser();
    }

    @Override
    public void onDroppingView() {

    }

    /**
     * Shows the stored user without making any request. Offline with a stored user, it shows that
     * user and returns. Offline with nothing stored, it reports the network error and then still
     * calls setUser with the null value. Online, it shows the stored user.
     */
    private void getUser() {

        UserResponse userResponse = datastore.userResponse().get();

        if (!connectionManager.hasInternetConnection()) {

            if (datastore.userResponse().get() != null) {
                view.setUser(userResponse);
                return;
            } else {
                try {
                    // handleNetworkError is declared to throw IOException, which is only logged.
                    ApiErrorUtils.handleNetworkError(screenDirector.getActivityContextOwner(), literalsDatasource);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        view.setUser(userResponse);
    }

    public void onPhoneIconClicked(String phone) {

        screenDirector.intentDialer(phone);
    }

    public void onMailIconClicked(String mail) {

        screenDirector.intentMail(mail);
    }

    public void onWebIconClicked(String web) {

        screenDirector.intentWebExplorer(web);
    }

    public void onUserInfoClicked(UserResponse userResponse) {

        screenDirector.addUserInfoFragment(userResponse);
    }

    /**
     * Null or empty names open nothing. The viewer gets index -1 and a URL made by appending the
     * name to ApiConstants.DOWNLOAD_IMAGE, so the name photo.jpg becomes that prefix followed by
     * photo.jpg.
     */
    public void userImageClicked(String imgName) {
        if (TextUtils.isEmpty(imgName))
            return;

        screenDirector.gotoImageDetail(-1,
                ApiConstants.DOWNLOAD_IMAGE + imgName);
    }

    public void onChangeImageClicked() {

        screenDirector.checkPermissionsAndIntentImagePicker(0, EventImagePickerIntent.ACTION_OPEN_OPTIONS);
    }

    public void onChangePassClicked() {

        screenDirector.addUserPassFragment();
    }

    /**
     * Only chooses which confirmation alert to show. When templates are not all synced, the alert
     * about started reports is used instead of the plain one, and nothing is logged out here.
     */
    public void onLogOutClicked() {

        if (!realmDatasource.areTemplatesSync()) {
            view.showLogoutAlertStartedReports();
        } else {
            view.showLogoutAlert();
        }
    }

    /**
     * Local cleanup does not wait for the server. The logout request is started, then data is
     * wiped and the activity finished at once. That is why the callbacks only hide the progress
     * bar and check hasView first, since the screen may already be gone.
     */
    public void logoutUser() {

        view.showProgressBar();

        this.postLogoutUser.execute(null, new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                if (!hasView()) {
                    return;
                }

                view.hideProgressBar();
                Timber.e("Logged out user");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

                if (!hasView()) {
                    return;
                }

                view.hideProgressBar();
                Timber.e("Logout failed " + t.getMessage());
            }
        });

        AppEvent appEvent = new AppEvent.Builder()
                .withEvent("Logout")
                .build();
        appEventManager.registerAppEvent(appEvent);

        // Media paths are read from Realm, so the files must be deleted before deleteAllDataBase,
        // or their paths are lost and the files stay on disk.
        deleteMediaFiles();

        realmDatasource.deleteAllDataBase();

        // Credentials are copied to lastUserCredentials before userCredentials is cleared. The
        // reverse order would store null.
        datastore.lastUserCredentials().put(datastore.userCredentials().get());

        datastore.userResponse().put(null);
        datastore.userCredentials().put(null);
        datastore.sessionToken().put(null);
        datastore.loginResponse().put(null);

        screenDirector.finishCurrentActivity();
        screenDirector.clearsStackAndGotoWelcome();
    }

    /**
     * Collects the local paths of questions with downloaded media, then deletes each file,
     * skipping null or empty paths.
     */
    private void deleteMediaFiles() {
        List<String> localPathList = new ArrayList<>();

        List<Question> questions = realmDatasource.getQuestionsWithDownloadedMedia();
        for (Question question : questions) {
            localPathList.add(question.getLocalPath());
        }

        for (String localPath : localPathList) {
            if (!TextUtils.isEmpty(localPath)) {
                DownloadManager.deleteFile(localPath);
            }
        }
    }

    /**
     * On a response, the uploaded file name is taken from the body and handed to patchUserImage. A
     * failed request, or a body without that name, shows the profile-update error instead.
     */
    private void uploadImage(String path) {

        this.postImage.execute(path, new Callback<ContainerResponse>() {

            @Override
            public void onResponse(Call<ContainerResponse> call, Response<ContainerResponse> response) {

                if (!hasView()) {
                    return;
                }

                getView().hideProgressBar();

                // Any missing link in this chain (no body, empty file list) throws, and the profile
                // is then not patched.
                String uploadedImageName = null;
                try {
                    uploadedImageName = response.body()
                            .getResult()
                            .getFiles()
                            .getFile()
                            .get(0)
                            .getProviderResponse()
                            .getName();
                } catch (Exception e) {
                    e.printStackTrace();
                    getView().showMessage(literalsDatasource.load().errorUpdatingProfile);
                    return;
                }

                // Only the first uploaded file's name is used.
                patchUserImage(uploadedImageName, path);
            }

            @Override
            public void onFailure(Call<ContainerResponse> call, Throwable t) {

                if (!hasView()) {
                    return;
                }

                getView().hideProgressBar();
                getView().showMessage(literalsDatasource.load().errorUpdatingProfile);
            }
        });
    }

    /**
     * Writes the new image name into the stored user object and sends that object as the patch for
     * the logged-in user's id. It needs both a stored userResponse and a stored loginResponse, and
     * throws if either is null.
     */
    private void patchUserImage(String uploadedImageName, final String localPath) {

        UserResponse userResponse = datastore.userResponse().get();
        userResponse.setProfileImageUrl(uploadedImageName);

        PatchUserProfile.Arguments arguments = new PatchUserProfile.Arguments.Builder()
                .withId(Integer.toString(datastore.loginResponse().get().getUserId()))
                .withUserResponse(userResponse)
                .build();

        patchUserProfile.execute(arguments, new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                if (!hasView()) {
                    return;
                }

                // On success the view shows the local file rather than fetching the uploaded one.
                // EventUserDataChanged tells other subscribers that the user data changed.
                getView().hideProgressBar();
                getView().updateImageWithLocalPath(localPath);
                EventBus.getDefault().post(new EventUserDataChanged());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

                if (!hasView()) {
                    return;
                }

                getView().hideProgressBar();
                getView().showMessage(literalsDatasource.load().errorUpdatingProfile);
            }
        });
    }

    /**
     * Decodes the picked file with sampling and rotation handling and rewrites it as a JPEG named
     * image under the internal images folder, then uploads it. If decoding fails, the picker error
     * is shown and nothing is uploaded.
     */
    public void onImagePicked(File file) {

        Uri imageUri = Uri.fromFile(new File(file.getAbsolutePath()));

        Bitmap bitmap = null;

        try {
            bitmap = BitmapUtils.handleSamplingAndRotationBitmap(context, imageUri);
        } catch (IOException e) {
            e.printStackTrace();
            getView().showMessage(literalsDatasource.load().errorImagePicker);
            return;
        }

        File photoFile = BitmapUtils.writePhotoFile(bitmap,
                "image",
                DownloadManager.getInternalDataDir(context) + "/images",
                BitmapUtils.JPEG,
                true);
        // Exceptions thrown while starting the upload are only logged. Request failures arrive in
        // the upload callback instead.
        try {
            uploadImage(photoFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads the stored user so that changes saved elsewhere appear on screen.
     */
    public void onUserDataUpdated() {

        UserResponse userResponse = datastore.userResponse().get();
        view.setUser(userResponse);
    }

    public void onUserSetSuccessful() {
        view.printUserData();
    }

    /**
     * Closes the whole activity rather than showing an error.
     */
    public void errorLoadingUserData() {
        screenDirector.finishCurrentActivity();
    }

    /**
     * A connected user is asked to confirm revoking. Otherwise the browser opens the authorization
     * page.
     */
    public void onConnectFitbitClicked(boolean isUserConnectedWithFitbit) {

        if (isUserConnectedWithFitbit) {
            getView().showRevokeFitbitAlert();
        } else {
            connectFitbit();
        }
    }

    private void connectFitbit() {

        FitbitAppData fitbitAppData = datastore.fitbitAppData().get();

        // With no stored app settings, a FitbitAppData filled by setDefaultFitbitApp is used for
        // this call only and is not written to the datastore.
        if (fitbitAppData == null) {
            fitbitAppData = new FitbitAppData();
            fitbitAppData.setDefaultFitbitApp();
        }

        FitBitEndpoint fitBitEndpoint = new FitBitEndpoint.Builder()
                .createLoginEndpoint(fitbitAppData.getFitbitClientId(),
                        fitbitAppData.getRedirectUri(),
                        fitbitAppData.getExpiresIn(),
                        fitbitAppData.getBasicScope())
                .build();
        String fitbitEndpointUrl = fitBitEndpoint.getFitbitEndpointUrl();

        Timber.i("onConnectFitbitClicked() :: New fitbit auth url generated: " + fitbitEndpointUrl);

        screenDirector.intentWebExplorer(fitbitEndpointUrl);
    }

    /**
     * Without a stored token, it only refreshes the feedback. Otherwise it revokes the token, and
     * the stored token is cleared only on a successful response. The logout page is opened and the
     * feedback refreshed on every outcome, including failure.
     */
    public void logoutFitbit() {

        FitbitToken fitbitToken = datastore.fitbitToken().get();

        if (fitbitToken == null) {
            updateFitbitStateFeedback(getView());
            return;
        }

        getView().showProgressBar();

        postRevokeFitbitToken.execute(fitbitToken, new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                if (response.isSuccessful()) {
                    datastore.fitbitToken().put(null);
                }

                screenDirector.intentWebExplorer("https://www.fitbit.com/logout", true);
                updateFitbitStateFeedback(getView());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

                screenDirector.intentWebExplorer("https://www.fitbit.com/logout", true);
                updateFitbitStateFeedback(getView());
            }
        });
    }

    /**
     * The null check matters because revoke callbacks can arrive after the view is dropped.
     * EventUpdateFitbitState lets other subscribers refresh their connection state.
     */
    private void updateFitbitStateFeedback(MainProfileView view) {

        if (view == null) {
            return;
        }

        view.showFitbitMessage();
        view.hideProgressBar();
        EventBus.getDefault().post(new EventUpdateFitbitState());
    }

    /**
     * Starts the sync and shows its notice at once, so the message does not reflect how the sync
     * ends.
     */
    public void onSyncPressed() {
        syncInteractor.execute();
        getView().showMessage(literalsDatasource.load().SYNC_NOTIFICATION_MSG);
    }

    public void onNotificationsHelpClicked() {

        screenDirector.goToNotificationsGuideScreen();
    }

    public void onLastVersionClicked() {
        screenDirector.goToLastVersionInfoScreen();
    }
}
