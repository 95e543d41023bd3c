/*
 * Opens the diary form, signs it, and tries to leave. Cancelling the warning must keep the
 * activity and the report. Confirming on a second attempt must finish the activity, delete the
 * report, its answer values, its question rows and the signature file, and mark the form as not
 * started.
 */
package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import apploading.android.app.screens.template.ui.AnswerValueUi;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.domain.form.FormItem;

import io.realm.Realm;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AbandonFormTest extends FormScreenTestBase {

    @Test
    public void leavingDeletesTheReportAndItsMedia() {
        openForm("patient@example.com", "Patient123", "Daily diary");
        walkTo("Your signature");
        sign();
        // The answer value for question 1207 of this report holds the saved signature path; the
        // file is checked now so that its deletion can be asserted at the end.
        File signature = new File(realm().getAnswerValueForQuestion(1207, report().getLocalId()).getExtraInfo().getImageUrl());
        assertTrue(signature.isFile());

        template.findViewById(R.id.toolbar_left_icon).performClick();
        assertEquals(literals().templateExitWarning, dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(template.isFinishing());
        assertNotNull(report());

        // Waits one second, the gap DebouncedOnClickListener requires between clicks it passes on,
        // before tapping the exit icon again.
        idleFor(1000);
        template.findViewById(R.id.toolbar_left_icon).performClick();
        confirmDialog();

        assertTrue(template.isFinishing());
        assertNull(report());
        assertEquals(0, Realm.getDefaultInstance().where(AnswerValueUi.class).findAll().size());
        assertEquals(0, Realm.getDefaultInstance().where(QuestionUi.class).findAll().size());
        assertFalse(signature.exists());
        assertFalse(Realm.getDefaultInstance().where(FormItem.class).equalTo("text", "Daily diary").findFirst().isStarted());
    }
}
