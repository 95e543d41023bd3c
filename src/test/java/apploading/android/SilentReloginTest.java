/*
 * Each test stores the patient's login response with a session token the server answers 401 to. It
 * then launches the splash, or sends a boot broadcast, so that the app's calls take the re-login
 * path. Working stored credentials make the app log in again, store the new token and retry
 * quietly. Failing ones drop the session, and WelcomeActivity starts with CLEAR_TOP when a screen
 * is open. Other errors leave the session and the server's sessions unchanged. The last test
 * builds the OkHttp client directly and checks that 401 answers give their connections back to the
 * pool.
 */
package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import apploading.android.app.api.ApiModule;
import apploading.android.app.api.ApiModule_ProvideOkHttpClientFactory;
import apploading.android.app.api.header.ApiHeaders;
import apploading.android.app.api.header.AuthHeader;
import apploading.android.app.api.header.LanguageHeader;
import apploading.android.app.api.header.ProjectHeader;
import apploading.android.app.api.header.UserAgentHeader;
import apploading.android.app.api.mock.MockResponse;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.screens.splash.SplashActivity;
import apploading.android.app.screens.welcome.WelcomeActivity;
import apploading.android.app.store.Datastore;
import apploading.domain.UserCredentials;
import apploading.domain.events.AppEvent;

import io.realm.Realm;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Splash posts the device subscription and fetches the Fitbit app data for a stored session, both
 * through CustomBaseAsyncInteractor; an expired session token makes them answer 401.
 */
public class SilentReloginTest extends AppTestBase {

    private Datastore datastore;

    @Before
    public void storeExpiredSession() throws IOException {
        datastore = datastore();
        // loginOnServer opens a real session for the patient, but the stored token is then
        // replaced by the expired one.
        datastore.loginResponse().put(loginOnServer("patient@example.com", "Patient123"));
        datastore.sessionToken().put("expired-token");
    }

    @Test
    public void unauthorizedCallLogsInAgainWithStoredCredentialsAndIsRetried() {
        datastore.userCredentials().put(new UserCredentials("patient@example.com", "Patient123"));

        launch(SplashActivity.class);
        // Both splash calls have to succeed, which is only possible after the re-login.
        waitFor(() -> datastore.isUserSubscribed().get(false) && datastore.fitbitAppData().get() != null);

        String token = datastore.sessionToken().get();
        assertNotEquals("expired-token", token);
        // The new token must be one the server knows, mapped to 1 in its sessions.
        assertEquals(Integer.valueOf(1), server().state().sessions().get(token));
        assertEquals(1, server().state().subscribedDevices().values().iterator().next().get("userId").getAsInt());
        assertTrue(datastore.isUserSubscribed().get(false));
        // A successful re-login starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void failedReloginGoesBackToLogin() {
        // The session count is taken first, so it can later show that the wrong-password attempt
        // opened no session.
        int sessions = server().state().sessions().size();
        // The flag starts as true so the waits below can notice it being cleared.
        datastore.isUserSubscribed().put(true);

        launch(SplashActivity.class);
        // No credentials are stored on this first run, so the re-login fails at once.
        waitFor(() -> !datastore.isUserSubscribed().get(true));
        assertWelcomeStarted();
        assertNull(datastore.sessionToken().get());

        datastore.userCredentials().put(new UserCredentials("patient@example.com", "Wrong123"));
        datastore.sessionToken().put("expired-token");
        datastore.isUserSubscribed().put(true);
        // Intents from the first run are drained so assertWelcomeStarted reads the second run's
        // intent.
        drainStartedActivities();

        launch(SplashActivity.class);
        waitFor(() -> !datastore.isUserSubscribed().get(true));
        assertWelcomeStarted();
        assertNull(datastore.sessionToken().get());
        assertEquals(sessions, server().state().sessions().size());
        assertTrue(server().state().subscribedDevices().isEmpty());
    }

    @Test
    public void failedReloginWithNoScreenOpenOnlyDropsTheSession() {
        datastore.userCredentials().put(new UserCredentials("patient@example.com", "Wrong123"));

        // The boot broadcast makes the app call the server with no activity open. The wait ends
        // once one AppEvent is stored in Realm.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        waitFor(() -> Realm.getDefaultInstance().where(AppEvent.class).findAll().size() == 1);

        assertNull(datastore.sessionToken().get());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void otherErrorsFailWithoutRelogin() throws IOException {
        datastore.userCredentials().put(new UserCredentials("patient@example.com", "Patient123"));
        // The token belongs to another user's live session, so the failure is not an expired
        // session. No new session may be opened, and the token must still map to 2 afterwards.
        datastore.sessionToken().put(loginOnServer("owner@example.com", "Owner123").getId());
        datastore.isUserSubscribed().put(true);
        int sessions = server().state().sessions().size();

        launch(SplashActivity.class);
        waitFor(() -> !datastore.isUserSubscribed().get(true));

        assertEquals(sessions, server().state().sessions().size());
        assertEquals(Integer.valueOf(2), server().state().sessions().get(datastore.sessionToken().get()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void unauthorizedAnswersRetriedByTheClientGiveTheirConnectionsBack() throws IOException {
        // The client is built through the module's factory with the same datastore, literals and
        // header pieces the app passes; the two nulls are arguments this test does not need.
        OkHttpClient client = ApiModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(new ApiModule(),
                RuntimeEnvironment.getApplication(), new MockResponse(), datastore, null, null, new LiteralsDatasource(datastore),
                new ApiHeaders(new AuthHeader(), new LanguageHeader(), new UserAgentHeader(), datastore, new ProjectHeader()));
        Request request = new Request.Builder().url(server().baseUrl() + "ApplicationUsers/1").build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(401, response.code());
        }
        // Equal total and idle counts mean every connection used, including any a retry opened,
        // was released after the 401.
        assertEquals(client.connectionPool().connectionCount(), client.connectionPool().idleConnectionCount());
    }

    private static void assertWelcomeStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    private static void drainStartedActivities() {
        // The loop has an empty body because getNextStartedActivity removes one intent on each
        // call.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }
}
