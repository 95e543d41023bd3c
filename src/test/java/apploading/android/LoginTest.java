/*
 * Drives the login screen's form and checks what the test server and the Datastore hold
 * afterwards. openLogin runs before each test. It opens the welcome screen and keeps its Datastore
 * and the literals stored there, against which error snackbars are compared. submit fills both
 * fields and the terms box, then taps login.
 */
package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import apploading.android.app.screens.home.HomeActivity;
import apploading.android.app.screens.welcome.WelcomeActivity;
import apploading.android.app.store.Datastore;
import apploading.domain.Literals;
import apploading.domain.UserCredentials;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTestBase {

    private WelcomeActivity welcome;
    private Datastore datastore;
    private Literals literals;

    @Before
    public void openLogin() {
        welcome = openLoginScreen();
        datastore = datastore();
        // Literals stored before any submit; the expected error texts come from here.
        literals = datastore.literals().get();
    }

    @Test
    public void loginStoresSessionSubscribesDeviceAndOpensHome() {
        submit("patient@example.com", "Patient123", true);
        // The device subscription is the last effect waited for; session and credentials are read
        // after it.
        waitFor(() -> !server().state().subscribedDevices().isEmpty());

        String token = datastore.sessionToken().get();
        // The server maps the stored token to user id 1.
        assertEquals(Integer.valueOf(1), server().state().sessions().get(token));
        UserCredentials credentials = datastore.userCredentials().get();
        assertEquals("patient@example.com", credentials.getUser());
        assertEquals("Patient123", credentials.getPassword());
        JsonObject device = server().state().subscribedDevices().values().iterator().next();
        assertEquals(1, device.get("userId").getAsInt());
        assertEquals("android", device.get("platform").getAsString());
        assertStarted(HomeActivity.class);
    }

    @Test
    public void formErrorsAreShownWithoutAnyRequest() {
        // Terms unchecked comes first, before any field is checked.
        submit("patient@example.com", "Patient123", false);
        assertEquals(literals.errorTermsConditions, snackbarText(welcome));

        submit("", "Patient123", true);
        assertEquals(literals.loginEmptyUserError, snackbarText(welcome));

        submit("patient@example.com", "", true);
        assertEquals(literals.loginEmptyPassError, snackbarText(welcome));

        submit("patient@example", "Patient123", true);
        assertEquals(literals.loginInvalidEmail, snackbarText(welcome));

        submit("patient@example.c", "Patient123", true);
        assertEquals(literals.loginInvalidEmail, snackbarText(welcome));

        // None of the five submits reached the server or stored a session.
        assertTrue(server().state().sessions().isEmpty());
        assertNull(datastore.sessionToken().get());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wrongCredentialsShowTheServersMessage() {
        submit("patient@example.com", "Wrong123", true);
        waitFor(() -> snackbarText(welcome) != null);

        // The server's own message is shown as it came.
        assertEquals("login failed", snackbarText(welcome));
        assertNull(datastore.sessionToken().get());
        assertNull(datastore.userCredentials().get());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void unreachableServerShowsConnectivityError() {
        // The server is stopped before the submit, so the request cannot connect.
        server().stop();
        submit("patient@example.com", "Patient123", true);
        waitFor(() -> snackbarText(welcome) != null);

        assertEquals(literals.connectivityError, snackbarText(welcome));
        assertNull(datastore.sessionToken().get());
    }

    private void submit(String user, String password, boolean termsAccepted) {
        ((TextView) welcome.findViewById(R.id.txt_user)).setText(user);
        ((TextView) welcome.findViewById(R.id.txt_password)).setText(password);
        ((CheckBox) welcome.findViewById(R.id.chck_terms_conditions)).setChecked(termsAccepted);
        idleFor(1000);
        welcome.findViewById(R.id.btn_login).performClick();
        idleFor(0);
    }

    private static void assertStarted(Class<? extends Activity> activityClass) {
        // Takes the next started intent off the queue; if none was started, next is null and this
        // throws.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activityClass.getName(), next.getComponent().getClassName());
    }
}
