/*
 * Drives the form screen end to end for two users, each walking to the signature question, signing
 * and confirming the exit dialog before landing on the finished screen. For the patient, the
 * report reaches the test server as an audit and the signature image as an uploaded file. For the
 * owner, a different warning is shown, and the report and its image are dropped locally with
 * nothing sent. The two tests differ only in the dialog text and in what the server and the local
 * store hold afterwards.
 */
package apploading.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import apploading.android.app.screens.template.finishscreen.TemplateFinishedActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class SubmitFormTest extends FormScreenTestBase {

    @Test
    public void finishedFormIsSentWithItsImages() throws Exception {
        openForm("patient@example.com", "Patient123", "Daily diary");
        walkTo("Your signature");
        sign();
        // The signature bytes are read before finishing, because the lookup needs report(), and
        // the final wait below expects report() to become null once the report is sent.
        byte[] signature = Files.readAllBytes(Paths.get(realm().getAnswerValueForQuestion(1207, report().getLocalId()).getExtraInfo().getImageUrl()));

        next();
        assertEquals(literals().templateEndTestWarning, dialogMessage());
        confirmDialog();
        assertTrue(template.isFinishing());
        TemplateFinishedActivity finished = nextActivity(TemplateFinishedActivity.class);
        assertEquals(literals().finishedText, ((TextView) finished.findViewById(R.id.txt_finish_template_text)).getText().toString());

        // Sending runs in the background, so the test polls until the audit arrives. The uploaded
        // file's stored name is chosen by the server, so it is read back rather than assumed.
        waitFor(() -> server().state().audits().size() == 1);
        assertEquals(1, server().state().uploadedFiles().size());
        String uploaded = server().state().uploadedFiles().keySet().iterator().next();
        assertArrayEquals(signature, server().state().uploadedFiles().get(uploaded));
        JsonObject audit = server().state().audits().get(0);
        assertEquals(1, audit.get("templateId").getAsInt());
        assertEquals(1001, audit.get("periodicityId").getAsInt());
        // The answer to the signature question carries the server's name for the uploaded file,
        // which ties the audit to the image.
        assertEquals(uploaded, answerText(audit, 1207));
        assertEquals("1", answerText(audit, 1102));
        waitFor(() -> report() == null);
    }

    @Test
    public void ownerIsWarnedAndTheReportIsDroppedNotSent() {
        openForm("owner@example.com", "Owner123", "Daily diary");
        walkTo("Your signature");
        sign();
        // Kept as a File so the test can check afterwards that the image was deleted along with
        // the report.
        File signature = new File(realm().getAnswerValueForQuestion(1207, report().getLocalId()).getExtraInfo().getImageUrl());

        next();
        assertEquals(literals().templateExitWarningForOwner, dialogMessage());
        confirmDialog();
        nextActivity(TemplateFinishedActivity.class);

        assertNull(report());
        assertFalse(signature.exists());
        assertTrue(server().state().audits().isEmpty());
        assertTrue(server().state().uploadedFiles().isEmpty());
    }

    /**
     * Returns the text of the first answer whose questionId matches, or null when none does. It
     * throws if the audit has no answerValues array.
     */
    private static String answerText(JsonObject audit, int questionId) {
        for (JsonElement value : audit.getAsJsonArray("answerValues")) {
            if (value.getAsJsonObject().get("questionId").getAsInt() == questionId) {
                return value.getAsJsonObject().get("text").getAsString();
            }
        }
        return null;
    }
}
