/*
 * Robolectric tests of password recovery from the login screen. Setup types an address on the
 * login form and opens the recovery fragment, which must copy that address into its own email
 * field. A known address makes the server record a reset mail, and the app then shows an
 * AlertDialog. An unknown address shows a snackbar error. Empty or malformed addresses are refused
 * with a snackbar and send no request.
 */
package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import apploading.android.app.screens.welcome.WelcomeActivity;
import apploading.android.app.screens.welcome.recovery.RecoverFragment;
import apploading.domain.Literals;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RecoverTest extends AppTestBase {

    private WelcomeActivity welcome;
    private Literals literals;

    @Before
    public void openRecovery() {
        welcome = openLoginScreen();
        literals = datastore().literals().get();
        ((TextView) welcome.findViewById(R.id.txt_user)).setText("patient@example.com");
        click(welcome.findViewById(R.id.btn_gotorecover));
    }

    @Test
    public void recoverySendsResetMailAndShowsOkDialog() {
        assertEquals(RecoverFragment.class,
                welcome.getSupportFragmentManager().findFragmentByTag("RecoveryFragment").getClass());
        TextView email = welcome.findViewById(R.id.txt_email);
        assertEquals("patient@example.com", email.getText().toString());

        click(welcome.findViewById(R.id.btn_recover));
        // There are two separate waits because the mail reaching the server does not mean the
        // dialog is already showing.
        waitFor(() -> !server().state().resetEmails().isEmpty());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);

        JsonObject mail = server().state().resetEmails().get(0);
        assertEquals("patient@example.com", mail.get("email").getAsString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog text is the title literal, the address and the second literal, joined with
        // nothing between them.
        assertEquals(literals.recoverPasswordMessageTitle + "patient@example.com" + literals.recoverPasswordMessage2,
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void unknownEmailShowsTheRecoveryError() {
        ((TextView) welcome.findViewById(R.id.txt_email)).setText("nobody@example.com");
        click(welcome.findViewById(R.id.btn_recover));
        waitForSnackbar(welcome, literals.errorPassRecovery);
        // instanceof is false for null and for any other dialog type, so this only proves that no
        // success dialog appeared.
        assertFalse(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
    }

    @Test
    public void badEmailIsRefusedBeforeAnyRequest() {
        TextView email = welcome.findViewById(R.id.txt_email);

        email.setText("");
        click(welcome.findViewById(R.id.btn_recover));
        assertEquals(literals.errorEmptyEmail, snackbarText(welcome));

        // "patient.example.com" has no '@' and "patient@example" has no dot after it. Both give
        // the invalid-email message, while the empty field gives its own message.
        email.setText("patient.example.com");
        click(welcome.findViewById(R.id.btn_recover));
        assertEquals(literals.errorInvalidEmail, snackbarText(welcome));

        email.setText("patient@example");
        click(welcome.findViewById(R.id.btn_recover));
        assertEquals(literals.errorInvalidEmail, snackbarText(welcome));

        // Idling a second lets any request the clicks might have started reach the server before
        // the reset mail list is checked.
        idleFor(1000);
        assertTrue(server().state().resetEmails().isEmpty());
    }

    private static void click(View view) {
        // Each click is wrapped in idle time so the snackbar text read right after it belongs to
        // this click.
        idleFor(1000);
        view.performClick();
        idleFor(0);
    }
}
