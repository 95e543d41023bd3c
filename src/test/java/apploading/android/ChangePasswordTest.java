package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.screens.profile.ProfileActivity;
import apploading.android.app.screens.splash.SplashActivity;
import apploading.android.app.screens.welcome.WelcomeActivity;
import apploading.android.app.screens.welcome.login.LoginFragment;
import apploading.android.app.screens.welcome.recovery.deeplink.ChangePasswordFragment;
import apploading.android.app.store.Datastore;
import apploading.android.di.AppModule;
import apploading.domain.Literals;
import apploading.domain.UserCredentials;
import apploading.domain.welcome.login.LoginResponse;

import com.google.gson.Gson;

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
        new LiteralsDatasource(null).clearLiteralsCache();
        launch(SplashActivity.class);
        idleFor(1000);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        datastore = new AppModule(RuntimeEnvironment.getApplication()).provideDatastore(RuntimeEnvironment.getApplication());
        literals = datastore.literals().get();
    }

    private void openResetLink() throws IOException {
        Request reset = new Request.Builder().url(server().baseUrl() + "ApplicationUsers/reset")
                .post(new FormBody.Builder().add("email", "patient@example.com").build()).build();
        try (Response response = new OkHttpClient().newCall(reset).execute()) {
            assertTrue(response.isSuccessful());
        }
        String link = server().state().resetEmails().get(0).get("link").getAsString();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), WelcomeActivity.class);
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
        assertNull(datastore.sessionToken().get());

        ((TextView) welcome.findViewById(R.id.txt_user)).setText("patient@example.com");
        ((TextView) welcome.findViewById(R.id.txt_password)).setText("NewPass456");
        ((CheckBox) welcome.findViewById(R.id.chck_terms_conditions)).setChecked(true);
        welcome.findViewById(R.id.btn_login).performClick();
        waitFor(() -> datastore.sessionToken().get() != null);
        assertEquals(Integer.valueOf(1), server().state().sessions().get(datastore.sessionToken().get()));
    }

    @Test
    public void emptyOrDifferentPasswordsAreRefused() throws IOException {
        openResetLink();
        save("", "NewPass456");
        assertEquals(literals.errorEmptyNewPassword, snackbarText(welcome));

        save("NewPass456", "");
        assertEquals(literals.errorEmptyRepeatPassword, snackbarText(welcome));

        save("NewPass456", "NewPass457");
        assertEquals(literals.errorPasswordMatch, snackbarText(welcome));

        assertNull(datastore.sessionToken().get());
        assertEquals("Patient123", server().state().userByEmail("patient@example.com").get("password").getAsString());
    }

    @Test
    public void profilePasswordChangeNeedsTheCurrentPassword() throws IOException {
        LoginResponse session = loginOnServer("patient@example.com", "Patient123");
        datastore.loginResponse().put(session);
        datastore.sessionToken().put(session.getId());
        datastore.userCredentials().put(new UserCredentials("patient@example.com", "Patient123"));
        ProfileActivity profile = launch(ProfileActivity.class);
        idleFor(1000);
        profile.findViewById(R.id.btn_profile_change_pass).performClick();
        idleFor(0);

        ((TextView) profile.findViewById(R.id.txt_userpass_new)).setText("NewPass456");
        ((TextView) profile.findViewById(R.id.txt_userpass_repeat)).setText("NewPass456");
        profile.findViewById(R.id.btn_save).performClick();
        idleFor(0);
        assertEquals(literals.errorEmptyOldPassword, snackbarText(profile));

        ((TextView) profile.findViewById(R.id.txt_userpass_old)).setText("Wrong123");
        profile.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "Invalid current password".equals(snackbarText(profile)));

        assertEquals("Patient123", server().state().userByEmail("patient@example.com").get("password").getAsString());
        assertEquals("Patient123", datastore.userCredentials().get().getPassword());
    }

    private static LoginResponse loginOnServer(String email, String password) throws IOException {
        Request login = new Request.Builder().url(server().baseUrl() + "ApplicationUsers/login?include=user")
                .post(new FormBody.Builder().add("email", email).add("password", password).build()).build();
        try (Response response = new OkHttpClient().newCall(login).execute()) {
            return new Gson().fromJson(response.body().string(), LoginResponse.class);
        }
    }

    private void save(String newPassword, String repeated) {
        ((TextView) welcome.findViewById(R.id.txt_newpass)).setText(newPassword);
        ((TextView) welcome.findViewById(R.id.txt_repeat_new_pass)).setText(repeated);
        idleFor(1000);
        welcome.findViewById(R.id.btn_recover).performClick();
        idleFor(0);
    }

    /** Text of the newest snackbar shown in the activity, or null. */
    private static String snackbarText(Activity activity) {
        return lastSnackbarText(activity.getWindow().getDecorView());
    }

    private static String lastSnackbarText(View view) {
        String text = null;
        if (view.getId() == R.id.snackbar_text) {
            text = ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String child = lastSnackbarText(group.getChildAt(i));
                if (child != null) {
                    text = child;
                }
            }
        }
        return text;
    }
}
