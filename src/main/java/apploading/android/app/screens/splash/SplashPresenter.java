/*
 * Drives the splash screen. On load it asks the view to wait, fires the subscribe and Fitbit
 * requests, runs one-time media cleanup and makes sure the notification channel exists. initLoad,
 * called separately, picks the next screen from the stored session token and quickguide flag in
 * Datastore. With no token and the flag set, it fetches quickguide data and opens the quickguide;
 * otherwise it goes straight to welcome when there is no token, or to home when there is one.
 * Network callbacks write their results into Datastore, and only the quickguide callbacks touch
 * the view, returning early once it is gone.
 */
package apploading.android.app.screens.splash;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;

import apploading.android.app.fcm.manager.NotificationFactory;
import apploading.android.app.fitbit.FitbitAppData;
import apploading.android.app.interactors.GetFitbitAppData;
import apploading.android.app.interactors.GetQuickguide;
import apploading.android.app.interactors.PostSubscribeDevice;
import apploading.android.app.literals.DoGetLiterals;
import apploading.android.app.store.Datastore;
import apploading.android.app.store.RealmDatasource;
import apploading.android.base.mvp.Presenter;
import apploading.android.director.ScreenDirector;
import apploading.android.utils.DownloadManager;
import apploading.android.utils.PermissionsUtils;
import apploading.domain.quickguide.QuickguideData;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashPresenter extends Presenter<SplashView, Void> {
    /**
     * Wait in milliseconds handed to the view in onLoad; 1000 ms is one second.
     */
    public static final int DELAY_MILLIS = 1000;

    private ScreenDirector screenDirector;
    private Datastore datastore;
    private DoGetLiterals doGetLiterals;
    private GetQuickguide getQuickguide;
    private RealmDatasource realmDatasource;
    private PostSubscribeDevice postSubscribeDevice;
    private GetFitbitAppData getFitbitAppData;

    private ImageView splashImage;

    public void setSplashImage(ImageView splashImage) {
        this.splashImage = splashImage;
    }

    @Inject
    public SplashPresenter(ScreenDirector screenDirector,
                    Datastore datastore,
                    DoGetLiterals doGetLiterals,
                    GetQuickguide getQuickguide,
                    RealmDatasource realmDatasource,
                    PostSubscribeDevice postSubscribeDevice,
                    GetFitbitAppData getFitbitAppData) {
        this.screenDirector = screenDirector;
        this.datastore = datastore;
        this.doGetLiterals = doGetLiterals;
        this.getQuickguide = getQuickguide;
        this.realmDatasource = realmDatasource;
        this.postSubscribeDevice = postSubscribeDevice;
        this.getFitbitAppData = getFitbitAppData;
    }

    @Override
    public void onLoad(Void param) {
        SplashView view = getView();
        // A presenter loaded before a view has been taken fails here with a RuntimeException,
        // before any request is started.
        if (view == null) throw new RuntimeException("null view");

        view.addNextScreenDelay(DELAY_MILLIS);

        // These steps do not wait on one another; the two requests report back through callbacks
        // after onLoad has returned.
        shouldSubscribeUser();
        getFitbitAppData();
        deleteRealmAndMediasFromDeprecatedVersion();

        // The channel is created before the check on the next line, so on API 26+ a first launch
        // logs the new channel's lock-screen state instead of false for a missing channel.
        createFCMChannel();

        Log.v("FCM","notificationChannelEnabled: "+isNotificationChannelEnabled());
    }

    /**
     * On API 26+ this returns true only when the app's channel exists and its lock-screen
     * visibility is VISIBILITY_PUBLIC; an empty channel id or a missing channel gives false. Below
     * API 26 there are no channels, so it falls back to whether notifications are enabled for the
     * app.
     */
    public boolean isNotificationChannelEnabled() {
        Context context = screenDirector.getActivityContextOwner().get();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (!TextUtils.isEmpty(NotificationFactory.CHANNEL_ID)) {
                NotificationChannel channel = notificationManager.getNotificationChannel(NotificationFactory.CHANNEL_ID);
                if (channel != null) {
                    Log.v("FCM","channel.getLockscreenVisibility(): "+channel.getLockscreenVisibility());
                    return channel.getLockscreenVisibility() == Notification.VISIBILITY_PUBLIC;
                }
            }

        } else {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            return notificationManagerCompat.areNotificationsEnabled();
        }

        return false;
    }

    /**
     * Channels exist only from API 26. An existing channel is left untouched, so repeated launches
     * do not recreate it.
     */
    private void createFCMChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) screenDirector.getActivityContextOwner().get().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = notificationManager.getNotificationChannel(NotificationFactory.CHANNEL_ID);
            if (channel == null) {
                Log.v("FCM", "creating notification channel");
                NotificationFactory.createNotificationChannel(notificationManager);
            }
        }
    }

    /**
     * Does nothing without write-storage permission, and the flag then stays set so a later launch
     * tries again. The flag is cleared before the directory check, so an upgrade and a fresh
     * install both mark the cleanup as done.
     */
    private void deleteRealmAndMediasFromDeprecatedVersion() {
        if (datastore.shouldRemoveAllMedias().get(true)) {
            if (PermissionsUtils.checkExternalPermission(screenDirector.getActivityContextOwner().get(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Log.v("Medias","delete all medias for version 1.4.1");

                datastore.shouldRemoveAllMedias().put(false);

                // When this directory exists, its files and the whole Realm database are deleted;
                // when it does not, nothing is removed.
                File direct = Environment.getExternalStoragePublicDirectory("clinicovery/");
                if (direct.exists()) {
                    Log.v("Medias","update, borrar medias");
                    DownloadManager.deleteRecursive(direct);
                    realmDatasource.deleteAllDataBase();
                } else {
                    Log.v("Medias","instalación nueva, no borrar medias");
                }
            }
        }
    }

    private void doGetLiterals() {
        doGetLiterals.getMockLiterals();
    }

    public void initLoad() {
        getAppConfiguration();
    }

    private void getAppConfiguration() {
        getView().showProgressBar();
        doGetLiterals();

        // With no session, until the quickguide is done, navigation waits on the quickguide
        // request; otherwise it runs as soon as getMockLiterals returns.
        if (datastore.sessionToken().get() == null && datastore.shouldShowQuickguide().get(true)) {
            doGetQuickguideData();
        } else {
            goToNextScreen();
        }
    }

    /**
     * A null session token leads to the welcome screen; any non-null token leads home.
     */
    private void goToNextScreen() {
        if (datastore.sessionToken().get() == null) {
            screenDirector.goToWelcomeScreen();
        } else {
            screenDirector.gotoHomeScreen();
        }
    }

    /**
     * Shows the progress bar, which both callbacks hide. On any response, response.body() is
     * stored as the quickguide data and the quickguide screen opens, whatever the HTTP status. On
     * failure it falls back to goToNextScreen.
     */
    private void doGetQuickguideData() {
        getView().showProgressBar();
        getQuickguide.execute(null, new Callback<List<QuickguideData>>() {
            @Override
            public void onResponse(Call<List<QuickguideData>> call, Response<List<QuickguideData>> response) {
                // If the view was dropped while the request ran, the result is discarded,
                // including the navigation.
                if (!hasView()) return;
                getView().hideProgressBar();
                datastore.quickguideData().put(response.body());
                screenDirector.gotoQuickguideActivity();
            }

            @Override
            public void onFailure(Call<List<QuickguideData>> call, Throwable t) {
                if (!hasView()) return;
                getView().hideProgressBar();
                goToNextScreen();
            }
        });
    }

    /**
     * Only a stored session token triggers device subscription.
     */
    private void shouldSubscribeUser() {
        String sessionToken = datastore.sessionToken().get();
        if (sessionToken != null) {
            subscribeDevice();
        }
    }

    private void getFitbitAppData() {
        getFitbitAppData.execute(null, new Callback<FitbitAppData>() {
            @Override
            public void onResponse(Call<FitbitAppData> call, Response<FitbitAppData> response) {
                // Only a successful response overwrites the stored Fitbit data; anything else
                // leaves the previous value in place.
                if (datastore == null) return;
                if (response.isSuccessful()) {
                    datastore.fitbitAppData().put(response.body());
                }
            }

            @Override
            public void onFailure(Call<FitbitAppData> call, Throwable t) {

            }
        });
    }

    /**
     * isUserSubscribed becomes true on any HTTP response, error statuses included, and false only
     * when the call itself fails.
     */
    public void subscribeDevice() {
        postSubscribeDevice.execute(null, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (datastore == null) return;
                datastore.isUserSubscribed().put(true);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (datastore == null) return;
                datastore.isUserSubscribed().put(false);
            }
        });
    }

    private boolean shouldShowInitialTemplate() {
        return false;
    }

    @Override
    public void onDroppingView() {

    }
}
