/*
 * Drives password recovery: a reset request makes the server send an e-mail whose link, opened as
 * a browsable VIEW intent, resolves to WelcomeActivity showing ChangePasswordFragment. One test
 * saves a new password and logs in with it; the other checks that an empty or mismatched entry is
 * refused with its literal, changing neither the server's password nor the session. The expected
 * texts come from the literals that splash stores, which the @Before loads.
 */
package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import apploading.android.app.screens.splash.SplashActivity;
import apploading.android.app.screens.welcome.WelcomeActivity;
import apploading.android.app.screens.welcome.login.LoginFragment;
import apploading.android.app.screens.welcome.recovery.deeplink.ChangePasswordFragment;
import apploading.android.app.store.Datastore;
import apploading.domain.Literals;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

public class ChangePasswordTest extends AppTestBase {

    private WelcomeActivity welcome;
    private Datastore datastore;
    private Literals literals;

    @Before
    public void loadLiterals() {
        // With the quickguide already seen, splash goes straight on to its next screen, as in
        // openLoginScreen.
        datastore().shouldShowQuickguide().put(false);
        launch(SplashActivity.class);
        idleFor(1000);
        // Taking the started intent off the queue leaves splash's next screen unopened; only the
        // literals it stored are needed, read just below.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        datastore = datastore();
        literals = datastore.literals().get();
    }

    private void openResetLink() throws IOException {
        Request reset = new Request.Builder().url(server().baseUrl() + "ApplicationUsers/reset")
                .post(new FormBody.Builder().add("email", "patient@example.com").build()).build();
        try (Response response = new OkHttpClient().newCall(reset).execute()) {
            assertTrue(response.isSuccessful());
        }
        // Index 0 is the e-mail from the request above, since the server restarts with seed state
        // before each test.
        String link = server().state().resetEmails().get(0).get("link").getAsString();
        // Tapped in the e-mail: a VIEW intent with no component, which the app's filter takes.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving with MATCH_DEFAULT_ONLY checks that the manifest routes the link to
        // WelcomeActivity as a tap would; the same intent is then launched, so the activity gets
        // the link in its data.
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), resolved.activityInfo.packageName);
        assertEquals(WelcomeActivity.class.getName(), resolved.activityInfo.name);
        welcome = launch(WelcomeActivity.class, view);
    }

    @Test
    public void newPasswordIsSetWithTheLinkTokenAndLoginReturns() throws IOException {
        openResetLink();
        assertEquals(ChangePasswordFragment.class,
                welcome.getSupportFragmentManager().findFragmentByTag("ChangePasswordFragment").getClass());
        assertEquals(literals.welcomeChangePassHelp + " patient@example.com",
                ((TextView) welcome.findViewById(R.id.txt_recovery_help)).getText().toString());

        save("NewPass456", "NewPass456");
        waitFor(() -> welcome.getSupportFragmentManager().findFragmentByTag("LoginFragment") != null);

        assertEquals("NewPass456", server().state().userByEmail("patient@example.com").get("password").getAsString());
        assertEquals(LoginFragment.class, welcome.getSupportFragmentManager().findFragmentByTag("LoginFragment").getClass());
        assertNull(welcome.getSupportFragmentManager().findFragmentByTag("ChangePasswordFragment"));
        // Changing the password must not log in: no session token is stored until the login form
        // is sent.
        assertNull(datastore.sessionToken().get());

        submitLoginForm(welcome, "patient@example.com", "NewPass456");
        waitFor(() -> datastore.sessionToken().get() != null);
        // The server maps the new session token to user id 1, the same user whose password was
        // changed.
        assertEquals(Integer.valueOf(1), server().state().sessions().get(datastore.sessionToken().get()));
    }

    @Test
    public void emptyOrDifferentPasswordsAreRefused() throws IOException {
        openResetLink();
        // Each refusal is checked right after save, with no polling, since the snackbar is
        // expected without any server reply.
        save("", "NewPass456");
        assertEquals(literals.errorEmptyNewPassword, snackbarText(welcome));

        save("NewPass456", "");
        assertEquals(literals.errorEmptyRepeatPassword, snackbarText(welcome));

        save("NewPass456", "NewPass457");
        assertEquals(literals.errorPasswordMatch, snackbarText(welcome));

        assertNull(datastore.sessionToken().get());
        // The seed password is still in place, so none of the three refused saves reached the
        // server.
        assertEquals("Patient123", server().state().userByEmail("patient@example.com").get("password").getAsString());
    }

    private void save(String newPassword, String repeated) {
        ((TextView) welcome.findViewById(R.id.txt_newpass)).setText(newPassword);
        ((TextView) welcome.findViewById(R.id.txt_repeat_new_pass)).setText(repeated);
        // Advancing a second before the tap lets posts left by the previous tap run, so
        // back-to-back saves in one test each reach the button's handler.
        idleFor(1000);
        welcome.findViewById(R.id.btn_recover).performClick();
        // Runs the tasks the tap posted, so a refusal snackbar is on screen when the caller reads
        // it.
        idleFor(0);
    }
}
