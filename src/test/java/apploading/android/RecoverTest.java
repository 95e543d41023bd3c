package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.screens.splash.SplashActivity;
import apploading.android.app.screens.welcome.WelcomeActivity;
import apploading.android.app.screens.welcome.recovery.RecoverFragment;
import apploading.android.di.AppModule;
import apploading.domain.Literals;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class RecoverTest extends AppTestBase {

    private WelcomeActivity welcome;
    private Literals literals;

    @Before
    public void openRecovery() {
        new LiteralsDatasource(null).clearLiteralsCache();
        launch(SplashActivity.class);
        idleFor(1000);
        welcome = nextActivity(WelcomeActivity.class);
        literals = new AppModule(RuntimeEnvironment.getApplication())
                .provideDatastore(RuntimeEnvironment.getApplication()).literals().get();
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
        waitFor(() -> !server().state().resetEmails().isEmpty());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);

        JsonObject mail = server().state().resetEmails().get(0);
        assertEquals("patient@example.com", mail.get("email").getAsString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(literals.recoverPasswordMessageTitle + "patient@example.com" + literals.recoverPasswordMessage2,
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void badEmailIsRefusedBeforeAnyRequest() {
        TextView email = welcome.findViewById(R.id.txt_email);

        email.setText("");
        click(welcome.findViewById(R.id.btn_recover));
        assertEquals(literals.errorEmptyEmail, snackbarText(welcome));

        email.setText("patient.example.com");
        click(welcome.findViewById(R.id.btn_recover));
        assertEquals(literals.errorInvalidEmail, snackbarText(welcome));

        email.setText("patient@example");
        click(welcome.findViewById(R.id.btn_recover));
        assertEquals(literals.errorInvalidEmail, snackbarText(welcome));

        idleFor(1000);
        assertTrue(server().state().resetEmails().isEmpty());
    }

    private static void click(View view) {
        idleFor(1000);
        view.performClick();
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
