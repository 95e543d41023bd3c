/*
 * Covers linking and unlinking an OAuth account from the profile screen. The link button opens the
 * provider's authorisation page in a custom tab; the browser's redirect back carries the token in
 * its fragment, which the app posts to the server, storing it and switching the button to the
 * logout literal. Unlinking goes through a confirmation dialog and removes the token on the
 * server. The other tests check that a denied redirect links nothing and that a stored link is
 * kept after logging in again as the same user but not as another.
 */
package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;

import apploading.android.app.screens.profile.ProfileActivity;
import apploading.android.app.screens.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class FitbitTest extends AppTestBase {

    /**
     * The redirect URI that the authorisation URL carries and that the manifest resolves to
     * ProfileActivity.
     */
    private static final String REDIRECT = "com.example.app://fitbitcallback/finished";

    @Test
    public void linkOpensAuthorisationThenRedirectLinksAndUnlinkRevokes() {
        logInThroughLoginScreen("patient@example.com", "Patient123");
        ProfileActivity profile = openProfile(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        assertEquals(literals().fitbitLoginTitle, text(profile, R.id.txt_profile_fitbit_btn));

        profile.findViewById(R.id.btn_profile_fitbit_option).performClick();
        // The tab is a custom tabs intent: a VIEW intent carrying the session extra, read here as
        // the next started activity.
        Intent tab = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        // The authorisation URL is compared whole, so any change in the query the app builds, such
        // as the scope encoding or the redirect, fails this check.
        assertEquals("https://www.fitbit.com/oauth2/authorize?response_type=token&client_id=22BX7Q"
                + "&redirect_uri=" + REDIRECT + "&scope=heartrate%20profile&expires_in=31536000&prompt=login",
                tab.getDataString());

        // The token arrives after '#', in the fragment of the redirect, as the provider sends it
        // for response_type=token.
        ProfileActivity linked = openProfile(redirect(REDIRECT
                + "#access_token=fitbit-token-1&user_id=4XYZ&scope=heartrate+profile&token_type=Bearer&expires_in=31536000"));
        // The server keys the stored token by user id, 1 for this user.
        waitFor(() -> server().state().fitbitTokens().containsKey(1));
        assertEquals("fitbit-token-1", server().state().fitbitTokens().get(1).get("fitbitToken").getAsString());
        // The success snackbar follows the server's reply, so this polls for it.
        waitForSnackbar(linked, literals().fitbitSuccessful);
        assertEquals(literals().fitbitLogoutTitle, text(linked, R.id.txt_profile_fitbit_btn));

        linked.findViewById(R.id.btn_profile_fitbit_option).performClick();
        // Unlinking first asks for confirmation with the logout alert literal.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(literals().fitbitLogoutAlert, ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server().state().fitbitTokens().isEmpty());
        waitForSnackbar(linked, literals().fitbitRevoked);
        assertEquals(literals().fitbitLoginTitle, text(linked, R.id.txt_profile_fitbit_btn));
    }

    @Test
    public void deniedRedirectLinksNothing() {
        logInThroughLoginScreen("patient@example.com", "Patient123");
        // A denied authorisation comes back with an error in the query and no token in the
        // fragment.
        ProfileActivity profile = openProfile(redirect(REDIRECT + "?error=access_denied"));
        // Gives the app time to act on the redirect before checking that nothing was sent.
        idleFor(500);
        assertTrue(server().state().fitbitTokens().isEmpty());
        assertEquals(literals().fitbitLoginTitle, text(profile, R.id.txt_profile_fitbit_btn));
    }

    @Test
    public void linkIsKeptForTheSameUserOnlyAfterLoggingInAgain() {
        logInThroughLoginScreen("patient@example.com", "Patient123");
        openProfile(redirect(REDIRECT + "#access_token=fitbit-token-1&user_id=4XYZ"));
        // The token is also kept in the datastore, which the later profile screens read.
        waitFor(() -> datastore().fitbitToken().get() != null);

        logOutAndLogIn("patient@example.com", "Patient123");
        ProfileActivity again = openProfile(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        // The same user logging in again still sees the logout title, so the link was kept.
        assertEquals(literals().fitbitLogoutTitle, text(again, R.id.txt_profile_fitbit_btn));

        logOutAndLogIn("owner@example.com", "Owner123");
        ProfileActivity other = openProfile(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        // Another seeded user sees the login title: the link is not carried over to a different
        // user.
        assertEquals(literals().fitbitLoginTitle, text(other, R.id.txt_profile_fitbit_btn));
    }

    @Before
    public void noChromeToBindTo() {
        // Makes binding to a custom tabs service fail, so the tab is seen only through its started
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
    }

    /** The redirect as the browser sends it: a VIEW intent, resolved by the manifest. */
    private static Intent redirect(String uri) {
        // Built as the browser's redirect would be, so the manifest filter chooses the activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(ProfileActivity.class.getName(), target.activityInfo.name);
        // The resolved class is set on the intent, so launch builds that activity with the
        // redirect's data.
        return intent.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);
    }

    private void logOutAndLogIn(String email, String password) {
        ProfileActivity profile = openProfile(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        // Closing the session asks for confirmation; confirming it makes the app start
        // WelcomeActivity, which the login form is then filled in on.
        profile.findViewById(R.id.btn_profile_close_session).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        logInOn(nextActivity(WelcomeActivity.class), email, password);
    }

    private ProfileActivity openProfile(Intent intent) {
        ProfileActivity profile = launch(ProfileActivity.class, intent);
        // The profile content appears after asynchronous work, so this polls until the link
        // button's text view exists.
        waitFor(() -> profile.findViewById(R.id.txt_profile_fitbit_btn) != null);
        return profile;
    }
}
