/*
 * Tests push handling. A message arriving while home is open shows an alert instead of a
 * notification. A message arriving in the background posts a notification whose tap opens the
 * splash screen with the message text. Received and opened pushes are reported to the server as
 * app events carrying the app state or the text. Messages go straight into the app's Firebase
 * messaging service through receive, which keeps the latest service in a field so the @After
 * method can unregister it from the default EventBus. Further tests cover notification intents, a
 * second push after home is gone and offline, and the device subscription for a new token.
 */
package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import apploading.android.app.fcm.ClinicoveryFirebaseInstanceIDService;
import apploading.android.app.fcm.ClinicoveryFirebaseMessagingService;
import apploading.android.app.fcm.data.PushNotification;
import apploading.android.app.fcm.manager.InternalPushManager;
import apploading.android.app.screens.home.HomeActivity;
import apploading.android.app.screens.splash.SplashActivity;
import apploading.domain.events.AppEvent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.Realm;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class PushTest extends AppTestBase {

    /**
     * Holds the service built by the last receive call, so teardown can unregister it from
     * EventBus.
     */
    private ClinicoveryFirebaseMessagingService messaging;

    @Test
    public void messageWithHomeOpenShowsAlert() {
        logInThroughLoginScreen("patient@example.com", "Patient123");
        nextActivity(HomeActivity.class);
        // The always-true condition only gives queued work a turn before the message arrives.
        waitFor(() -> true);

        Bundle message = new Bundle();
        // The gcm.n.body key carries the body of a notification payload.
        message.putString("gcm.n.body", "Time for your evening form");
        receive(message);

        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Time for your evening form", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // While home is open no system notification may be posted.
        assertEquals(0, notificationManager().getActiveNotifications().length);
        waitFor(() -> pushEvent(AppEvent.PUSH_RECEIVED) != null);
        // The event data records the app state at the moment of receipt.
        assertEquals("foreground", pushEvent(AppEvent.PUSH_RECEIVED).get("state").getAsString());
    }

    @Test
    public void messageInBackgroundNotifiesAndTapOpensSplash() throws Exception {
        logInThroughLoginScreen("patient@example.com", "Patient123");
        Bundle message = new Bundle();
        // A data message under the message key, with no home open, posts a system notification.
        message.putString("message", "New form available");
        receive(message);

        List<Notification> notifications = shadowOf(notificationManager()).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals("New form available", shadowOf(notifications.get(0)).getContentText().toString());
        waitFor(() -> pushEvent(AppEvent.PUSH_RECEIVED) != null);
        assertEquals("background", pushEvent(AppEvent.PUSH_RECEIVED).get("state").getAsString());

        // Sending the content intent stands for the user's tap.
        notifications.get(0).contentIntent.send();
        SplashActivity splash = nextActivity(SplashActivity.class);
        assertEquals("New form available", splash.getIntent().getStringExtra("notification"));
        waitFor(() -> pushEvent(AppEvent.PUSH_OPENED) != null);
        assertEquals("New form available", pushEvent(AppEvent.PUSH_OPENED).get("description").getAsString());
    }

    @Test
    public void eachNotificationOpensTheSplashWithItsOwnText() throws Exception {
        logIn("patient@example.com", "Patient123");
        Bundle first = new Bundle();
        first.putString("message", "New form available");
        receive(first);
        idleFor(1); // a notification takes its millisecond as its id
        Bundle second = new Bundle();
        second.putString("message", "Your report was received");
        receive(second);

        List<Notification> notifications = shadowOf(notificationManager()).getAllNotifications();
        // Each notification's saved intent must carry its own text, not the text of the other one.
        assertEquals(2, notifications.size());
        for (Notification notification : notifications) {
            assertEquals(shadowOf(notification).getContentText().toString(),
                    shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("notification"));
        }
    }

    @Test
    public void aBackgroundPushAfterOneHomeShowedIsHandledOnce() throws Exception {
        logInWithMockLiterals("patient@example.com", "Patient123");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Bundle foreground = new Bundle();
        foreground.putString("gcm.n.body", "Time for your evening form");
        receive(foreground);
        // Home is destroyed before the second push, which then arrives with no active network.
        home.pause().stop().destroy();

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Bundle background = new Bundle();
        background.putString("message", "New form available");
        receive(background);
        // Only one PUSH_RECEIVED event may be stored in Realm after both pushes.
        assertEquals(1, Realm.getDefaultInstance().where(AppEvent.class).equalTo("event", AppEvent.PUSH_RECEIVED).findAll().size());
    }

    @Test
    public void aDefaultNotificationAfterARandomFormOneOpensHomeWithoutTheForm() {
        // A random-form notification with form id 12 is shown first, then a default one; the
        // notification read back under id 1234 must open home without a form_id extra.
        InternalPushManager pushes = new InternalPushManager(RuntimeEnvironment.getApplication());
        pushes.showNotification(new PushNotification.Builder()
                .withPushType(InternalPushManager.PUSH_TYPE_INTENT_RANDOM_FORM).withFormId("12").build());
        pushes.showNotification(new PushNotification.Builder().withText("Your forms are up to date").build());

        Notification shown = shadowOf(notificationManager()).getNotification(1234);
        Intent opened = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertNull(opened.getStringExtra("form_id"));
    }

    @Test
    public void newTokenSubscribesDevice() {
        logInThroughLoginScreen("patient@example.com", "Patient123");
        waitFor(() -> !server().state().subscribedDevices().isEmpty());
        // Clears the Firebase instance-id preferences, after which getToken returns a token and a
        // refresh service intent is started.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE)
                .edit().clear().commit();

        String token = FirebaseInstanceId.getInstance().getToken();
        Intent refresh = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The started intent must resolve to the app's instance-id service; it is then handled by
        // a service instance built through Robolectric.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveService(refresh, 0);
        assertEquals(ClinicoveryFirebaseInstanceIDService.class.getName(), target.serviceInfo.name);
        Robolectric.buildService(ClinicoveryFirebaseInstanceIDService.class).create().get().handleIntent(refresh);

        waitFor(() -> server().state().subscribedDevices().containsKey(token));
        // The new token must be subscribed on the server for user 1.
        assertEquals(1, server().state().subscribedDevices().get(token).get("userId").getAsInt());
    }

    @After
    public void unregisterMessaging() {
        // Unregistering keeps this test's service from receiving EventBus events in later tests.
        if (messaging != null && EventBus.getDefault().isRegistered(messaging)) {
            EventBus.getDefault().unregister(messaging);
        }
    }

    private void receive(Bundle message) {
        // A new service is built for each message, and idling the main looper afterwards lets
        // posted work such as the alert or the notification happen before the checks.
        messaging = Robolectric.buildService(ClinicoveryFirebaseMessagingService.class).create().get();
        messaging.onMessageReceived(new RemoteMessage(message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The data of the last push app event of this kind the server received, or null. */
    private static JsonObject pushEvent(String kind) {
        JsonObject found = null;
        for (JsonObject event : server().state().deviceEvents()) {
            if (kind.equals(event.get("event").getAsString())) {
                // The event's data field is stored as a JSON string and has to be parsed again
                // into an object.
                found = JsonParser.parseString(event.get("data").getAsString()).getAsJsonObject();
            }
        }
        return found;
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
