/*
 * Checks the two splash outcomes. Without a session, the splash ends on WelcomeActivity's login
 * fragment. It has stored literals equal to the bundled English mock asset and has created the
 * notification channel. With a stored session, it starts HomeActivity and posts the device
 * subscription, and the server records it for user 1.
 */
package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import apploading.android.app.screens.home.HomeActivity;
import apploading.android.app.screens.splash.SplashActivity;
import apploading.android.app.screens.welcome.WelcomeActivity;
import apploading.android.app.screens.welcome.login.LoginFragment;
import apploading.android.app.store.Datastore;
import apploading.domain.Literals;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SplashTest extends AppTestBase {

    private Datastore datastore;

    @Before
    public void openDatastore() {
        datastore = datastore();
    }

    @Test
    public void launchWithoutSessionAfterTheQuickguideGoesToLogin() throws IOException {
        WelcomeActivity welcome = openLoginScreen();
        assertNotNull(welcome.getSupportFragmentManager().findFragmentByTag("LoginFragment"));
        // The tag "LoginFragment" must be the one the app uses when it adds the fragment.
        assertEquals(LoginFragment.class, welcome.getSupportFragmentManager().findFragmentByTag("LoginFragment").getClass());

        Literals asset;
        try (Reader in = new InputStreamReader(RuntimeEnvironment.getApplication().getAssets()
                .open("mock/literals_mock_en.json"), StandardCharsets.UTF_8)) {
            asset = new Gson().fromJson(in, Literals.class);
        }
        // The two objects are compared as Gson JSON, so every field is checked without relying on
        // Literals' equals.
        assertEquals(new Gson().toJson(asset), new Gson().toJson(datastore.literals().get()));
        // The login button text has to come from the stored literals, not from a resource string.
        assertEquals(asset.welcomeButtonLogin, ((TextView) welcome.findViewById(R.id.btn_login)).getText().toString());

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id must match the one the app registers.
        assertNotNull(notifications.getNotificationChannel("my_channel_01"));
    }

    @Test
    public void storedSessionGoesToHomeAndSubscribesDevice() throws IOException {
        logInWithoutCredentials("patient@example.com", "Patient123");

        launch(SplashActivity.class);
        waitFor(() -> !server().state().subscribedDevices().isEmpty());
        // The extra idle second gives the splash time to start its next screen after the
        // subscription reaches the server.
        idleFor(1000);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The server's single subscribed device belongs to userId 1, the patient who logged in.
        assertEquals(1, server().state().subscribedDevices().values().iterator().next().get("userId").getAsInt());
        assertTrue(datastore.isUserSubscribed().get(false));
    }
}
