/*
 * Tests the profile screen against the test server: showing and editing user info, changing the
 * photo and the password, the version screen, and logging out with or without pending reports.
 * Every test starts from openProfile, which logs in through the login screen and waits for the
 * main profile fragment. Edits are checked on the server's user 1 record and through snackbar
 * texts taken from literals(). The password test also checks the locally stored credentials and
 * that a save still reaches the server after the server session has ended.
 */
package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import apploading.android.app.api.ApiConstants;
import apploading.android.app.screens.profile.ProfileActivity;
import apploading.android.app.screens.template.ui.ReportUi;
import apploading.android.app.screens.welcome.WelcomeActivity;
import apploading.android.widget.CustomToolbarView;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ProfileTest extends AppTestBase {

    @Test
    public void showsUserAndSavesEditedInfo() {
        ProfileActivity profile = openProfile();
        assertEquals("Laura Martin", text(profile, R.id.txt_profile_username));
        assertEquals("patient@example.com", text(profile, R.id.txt_profile_user_mail));

        // The info sub-screen's fields appear only after its fragment is shown, hence the wait.
        profile.findViewById(R.id.btn_profile_info).performClick();
        waitFor(() -> profile.findViewById(R.id.txt_userinfo_username) != null);
        // The field with id txt_userinfo_lastname holds the username: it shows the stored one, and
        // its edit is saved to the server's username.
        assertEquals("lmartin", text(profile, R.id.txt_userinfo_lastname));
        ((EditText) profile.findViewById(R.id.txt_userinfo_username)).setText("Laura Martin Vidal");
        ((EditText) profile.findViewById(R.id.txt_userinfo_lastname)).setText("lmvidal");
        profile.findViewById(R.id.btn_save).performClick();

        // The save is asynchronous, so the server record is polled until it changes.
        waitFor(() -> "Laura Martin Vidal".equals(server().state().user(1).get("name").getAsString()));
        assertEquals("lmvidal", server().state().user(1).get("username").getAsString());
        waitForSnackbar(profile, literals().successfulUserInfoChange);

        // Back on the main screen, the header must show the edited name.
        profile.onBackPressed();
        waitFor(() -> "Laura Martin Vidal".equals(text(profile, R.id.txt_profile_username)));
    }

    @Test
    public void userInfoRefusesEmptyNameOrUsername() {
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.btn_profile_info).performClick();
        waitFor(() -> profile.findViewById(R.id.txt_userinfo_username) != null);

        ((EditText) profile.findViewById(R.id.txt_userinfo_username)).setText("");
        // An empty name is refused with the empty-name snackbar.
        profile.findViewById(R.id.btn_save).performClick();
        waitForSnackbar(profile, literals().errorEmptyName);

        ((EditText) profile.findViewById(R.id.txt_userinfo_username)).setText("Laura");
        ((EditText) profile.findViewById(R.id.txt_userinfo_lastname)).setText("");
        // With a name present but an empty username, the username message shows instead.
        profile.findViewById(R.id.btn_save).performClick();
        waitForSnackbar(profile, literals().emptyUsername);

        // Idles half a second so any request sent by mistake would have arrived, then checks that
        // the server name is unchanged.
        idleFor(500);
        assertEquals("Laura Martin", server().state().user(1).get("name").getAsString());
    }

    @Test
    public void changedPhotoIsUploadedPatchedAndShownFromDownloadUrl() throws Exception {
        ProfileActivity profile = openProfile();
        // Camera and storage permissions are granted before the change-photo button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        profile.findViewById(R.id.btn_profile_change_img).performClick();
        // The picker intent is answered with a file URI to a generated JPEG, as if the user had
        // chosen it.
        Intent picker = shadowOf(profile).getNextStartedActivity();
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo())));

        // The upload and the user patch arrive separately, so the wait needs both.
        waitFor(() -> !server().state().uploadedFiles().isEmpty()
                && !server().state().user(1).get("profileImageUrl").isJsonNull());
        // The first uploaded file key must be the exact value patched into profileImageUrl.
        String uploaded = server().state().uploadedFiles().keySet().iterator().next();
        assertEquals(uploaded, server().state().user(1).get("profileImageUrl").getAsString());

        // The profile image is then loaded by Glide from the download-image prefix followed by
        // that key.
        waitFor(() -> (ApiConstants.DOWNLOAD_IMAGE + uploaded).equals(glideModel(profile.findViewById(R.id.img_profile))));
    }

    @Test
    public void changedPasswordIsStoredForSilentRelogin() throws Exception {
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.btn_profile_change_pass).performClick();
        waitFor(() -> profile.findViewById(R.id.txt_userpass_old) != null);
        ((EditText) profile.findViewById(R.id.txt_userpass_old)).setText("Patient123");
        ((EditText) profile.findViewById(R.id.txt_userpass_new)).setText("NewSecret456");
        ((EditText) profile.findViewById(R.id.txt_userpass_repeat)).setText("NewSecret456");
        profile.findViewById(R.id.btn_save).performClick();

        waitFor(() -> "NewSecret456".equals(server().state().user(1).get("password").getAsString()));
        waitForSnackbar(profile, literals().successfulPasswordChange);
        // The new password must replace the one in the stored credentials.
        assertEquals("NewSecret456", datastore().userCredentials().get().getPassword());

        // Ending the server session invalidates the stored token; the later name save is still
        // expected to reach the server, which needs a new login with the stored, updated password.
        endSessionOnServer(datastore().sessionToken().get());
        profile.onBackPressed();
        profile.findViewById(R.id.btn_profile_info).performClick();
        waitFor(() -> profile.findViewById(R.id.txt_userinfo_username) != null);
        ((EditText) profile.findViewById(R.id.txt_userinfo_username)).setText("Laura M.");
        profile.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "Laura M.".equals(server().state().user(1).get("name").getAsString()));
    }

    @Test
    public void passwordChangeRefusesMismatchAndWrongCurrentPassword() {
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.btn_profile_change_pass).performClick();
        waitFor(() -> profile.findViewById(R.id.txt_userpass_old) != null);
        ((EditText) profile.findViewById(R.id.txt_userpass_old)).setText("Patient123");
        ((EditText) profile.findViewById(R.id.txt_userpass_new)).setText("NewSecret456");
        ((EditText) profile.findViewById(R.id.txt_userpass_repeat)).setText("NewSecret457");
        profile.findViewById(R.id.btn_save).performClick();
        // Mismatched new and repeated passwords are refused before anything reaches the server.
        waitForSnackbar(profile, literals().errorPasswordMatch);

        ((EditText) profile.findViewById(R.id.txt_userpass_old)).setText("Wrong123");
        ((EditText) profile.findViewById(R.id.txt_userpass_repeat)).setText("NewSecret456");
        profile.findViewById(R.id.btn_save).performClick();
        // With a wrong current password and matching new ones, the message is checked as a fixed
        // string rather than a literal.
        waitForSnackbar(profile, "Invalid current password");

        // Neither attempt may change the password on the server or in the local credentials.
        assertEquals("Patient123", server().state().user(1).get("password").getAsString());
        assertEquals("Patient123", datastore().userCredentials().get().getPassword());
    }

    @Test
    public void versionScreenShowsVersion() {
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.btn_last_update).performClick();
        waitFor(() -> profile.findViewById(R.id.text_version) != null);
        // Only the prefix is fixed; the text inside the parentheses is left unchecked.
        assertTrue(text(profile, R.id.text_version).startsWith("Version 2.2.2-release ("));
        assertEquals(literals().versionSettings,
                ((CustomToolbarView) profile.findViewById(R.id.customToolbarProfile)).getTitle().getText().toString());
    }

    @Test
    public void logoutWithPendingReportsWarnsThenClearsLocalData() {
        ProfileActivity profile = openProfile();
        String token = datastore().sessionToken().get();
        // One stored ReportUi row gives the logout pending data to warn about.
        Realm.getDefaultInstance().executeTransaction(r -> {
            ReportUi report = new ReportUi();
            report.setLocalId("pending-report");
            r.copyToRealm(report);
        });

        profile.findViewById(R.id.btn_profile_close_session).performClick();
        // With pending data, the confirmation text is the pending-data warning, not the plain
        // logout alert.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(literals().errorLogoutPendingData, ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // The loop drains every started intent and ORs the check, so both flags must be set
        // together on at least one of them, not only on the first.
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        boolean taskCleared = false;
        for (Intent started = next; started != null; started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            taskCleared |= (started.getFlags() & clearTask) == clearTask;
        }
        assertTrue(taskCleared);
        assertTrue(profile.isFinishing());
        // Logout clears the token, the credentials, the stored login and user responses, and the
        // pending report.
        assertNull(datastore().sessionToken().get());
        assertNull(datastore().userCredentials().get());
        assertNull(datastore().loginResponse().get());
        assertNull(datastore().userResponse().get());
        assertEquals(0, Realm.getDefaultInstance().where(ReportUi.class).findAll().size());
        // The server drops the old session asynchronously, so this is polled.
        waitFor(() -> !server().state().sessions().containsKey(token));
    }

    @Test
    public void logoutWithoutPendingReportsAsksPlainConfirmation() {
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.btn_profile_close_session).performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(literals().logoutAlert, ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The negative button cancels, so the dialog closes while the session and the screen stay.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A short idle lets the dismissal be processed before the checks.
        idleFor(100);
        assertFalse(alert.isShowing());
        assertFalse(profile.isFinishing());
        assertNotNull(datastore().sessionToken().get());
    }

    /** Logs in through the login screen, as LoginPresenter stores it, then opens the profile. */
    private ProfileActivity openProfile() {
        logInThroughLoginScreen("patient@example.com", "Patient123");
        ProfileActivity profile = launch(ProfileActivity.class);
        // Both the fragment and its username view must exist before the tests can press buttons on
        // it.
        waitFor(() -> profile.getSupportFragmentManager().findFragmentByTag("MainProfileFragment") != null
                && profile.findViewById(R.id.txt_profile_username) != null);
        return profile;
    }

    private static void endSessionOnServer(String token) throws Exception {
        // Posts an empty body to the logout endpoint with the token; setDoOutput and closing the
        // output stream send the POST with no content, and 204 confirms the session ended.
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiConstants.BASE_URL + "ApplicationUsers/logout").openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Authorization", token);
        connection.setDoOutput(true);
        connection.getOutputStream().close();
        assertEquals(204, connection.getResponseCode());
    }

    private static File photo() throws Exception {
        // Writes a 40 by 30 JPEG at quality 90 to the cache directory so the picker result points
        // at a real image file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** What Glide loads into the view: the model of the request it keeps in the view's tag. */
    private static String glideModel(View view) {
        // Returns null when Glide has set no request on the view; otherwise the request's private
        // model field is read by reflection and returned as text.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        if (request == null) {
            return null;
        }
        try {
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return String.valueOf(model.get(request));
        } catch (ReflectiveOperationException e) {
            // A missing model field fails the test instead of returning a value.
            throw new AssertionError(e);
        }
    }
}
