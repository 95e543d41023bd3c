/*
 * A new patient with a pending screening form logs in, and home starts that form. The form is
 * shown as one vertical list with a single finish button. Saving while offline leads to the finish
 * screen, which waits. Only after the network comes back and a CONNECTIVITY_ACTION broadcast is
 * sent does the sync upload one audit and close the finish screen. setOnline sets the
 * ConnectivityManager shadow's active network so the app sees the device as connected or
 * disconnected.
 */
package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import apploading.android.app.screens.home.HomeActivity;
import apploading.android.app.screens.template.TemplateActivity;
import apploading.android.app.screens.template.finishscreen.TemplateFinishedActivity;
import apploading.android.app.store.Datastore;
import apploading.domain.Literals;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class ScreeningTest extends AppTestBase {

    @Test
    public void pendingScreeningOpensVerticalAndTheFinishScreenWaitsForTheSync() throws Exception {
        grantStoragePermissions();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Datastore datastore = logInWithMockLiterals("newpatient@example.com", "Screening123");
        Literals literals = literals();
        launch(HomeActivity.class);
        // Home also starts the notifications guide, before or after the form: find the form's intent.
        // Home's own sync pass ends first, so that it can't hold the running flag once back online.
        Intent[] form = new Intent[1];
        // Each poll drains all started intents and keeps a TemplateActivity one; the one-element
        // array lets the lambda store it. Waiting for the sync flag to clear keeps home's pass
        // from still counting as running later.
        waitFor(() -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (TemplateActivity.class.getName().equals(next.getComponent().getClassName())) {
                    form[0] = next;
                }
            }
            return form[0] != null && !datastore.syncRunning().get(false);
        });

        // The form is launched with the intent home built, so it gets whatever extras home put in
        // it.
        TemplateActivity template = launch(TemplateActivity.class, form[0]);
        View page = template.getSupportFragmentManager().findFragmentByTag("Template Fragment").getView();
        Button save = page.findViewById(R.id.initial_save_btn);
        assertEquals(View.VISIBLE, save.getVisibility());
        assertEquals(literals.templateFinish, save.getText().toString());
        // The finish button is visible with its literal and the page navigation is hidden, which
        // is the vertical layout of a screening form.
        assertEquals(View.GONE, page.findViewById(R.id.navigation_buttons_container).getVisibility());
        RecyclerView questions = page.findViewById(R.id.content_frame);
        // A fixed 1080 by 10000 pixel measure and layout gives the RecyclerView room to bind its
        // rows, so getChildAt(0) returns a view.
        questions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        questions.layout(0, 0, 1080, 10000);
        assertEquals(3, questions.getAdapter().getItemCount());
        ((EditText) questions.getChildAt(0).findViewById(R.id.txt_question_text_response)).setText("My doctor sent me");

        // Going offline before saving keeps the upload from reaching the server.
        setOnline(false);
        save.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(template::isFinishing);

        TemplateFinishedActivity finished = nextActivity(TemplateFinishedActivity.class);
        View progress = finished.findViewById(R.id.finish_template_progress);
        View button = finished.findViewById(R.id.btn_finish_template);
        assertEquals(View.GONE, progress.getVisibility());
        // Tapping finish while offline shows progress, disables the button and keeps the screen
        // open. No audit has reached the server yet.
        button.performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertFalse(button.isEnabled());
        assertFalse(finished.isFinishing());
        assertTrue(server().state().audits().isEmpty());

        setOnline(true);
        // setOnline only changes the shadow's state; this broadcast is what tells the app's
        // receivers that the network is back.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(finished::isFinishing);
        assertEquals(View.GONE, progress.getVisibility());
        List<JsonObject> audits = server().state().audits();
        assertEquals(1, audits.size());
        // Exactly one audit arrives, for template 3 and user 3.
        assertEquals(3, audits.get(0).get("templateId").getAsInt());
        assertEquals(3, audits.get(0).get("userId").getAsInt());
    }

    private static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are detailed state, TYPE_WIFI, subtype 0, available true and state, with
        // both states following the online flag.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }
}
