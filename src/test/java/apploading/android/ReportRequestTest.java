/*
 * Fills the "Daily diary" form through the form-screen helpers, then builds the upload request
 * from the stored report with ReportRequestBuilder. The test checks which answers the request
 * carries, with their section, answer id or text. item finds an answer by question id and returns
 * null when the request has none for that id.
 */
package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import apploading.domain.report.request.AnswerValuesItem;
import apploading.domain.report.request.ReportRequest;
import apploading.domain.report.request.ReportRequestBuilder;
import apploading.domain.report.request.TimeEventRequest;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ReportRequestTest extends FormScreenTestBase {

    @Test
    public void answersCarryTheirSectionClearedOnesAreLeftOutAndImagesSendTheirPath() {
        openForm("patient@example.com", "Patient123", "Daily diary");
        walkTo("How do you feel today?");
        type("Tired");
        // Typing an empty string clears the text just typed. The request below must have no item
        // for 1103 but must still list its QUESTION_ANSWERED event.
        type("");
        walkTo("Did you sleep well?");
        // The right-hand button answers with the answer id checked below as 110502 for question
        // 1105.
        page().findViewById(R.id.btn_question_right).performClick();
        idleFor(500);
        next();
        type("Noise");
        walkTo("Your signature");
        sign();
        // The signature's stored image path is read here so the request's text for 1207 can be
        // compared with it.
        String signature = realm().getAnswerValueForQuestion(1207, report().getLocalId()).getExtraInfo().getImageUrl();

        ReportRequest request = new ReportRequestBuilder(Realm.getDefaultInstance()).build(report());

        assertEquals(1, request.getTemplateId());
        assertEquals(1001, request.getPeriodicityId());
        assertEquals(11, item(request, 1102).getSectionId());
        assertEquals(13, item(request, 1301).getSectionId());
        assertEquals("Noise", item(request, 1301).getText());
        assertEquals(110502, item(request, 1105).getAnswerId());
        assertEquals(12, item(request, 1204).getSectionId());
        assertEquals(signature, item(request, 1207).getText());
        assertNull(item(request, 1103));
        List<String> events = new ArrayList<>();
        for (TimeEventRequest event : request.getEvents()) {
            events.add(event.getQuestionId() + " " + event.getType());
        }
        // 1301 from section 13 comes before 1204 and 1207 from section 12, so events are not
        // ordered by section or by question id.
        assertEquals(List.of("1102 QUESTION_ANSWERED", "1103 QUESTION_ANSWERED", "1104 QUESTION_ANSWERED",
                "1105 QUESTION_ANSWERED", "1301 QUESTION_ANSWERED", "1204 QUESTION_ANSWERED", "1207 QUESTION_ANSWERED"), events);
    }

    private static AnswerValuesItem item(ReportRequest request, int questionId) {
        for (AnswerValuesItem item : request.getAnswerValues()) {
            if (item.getQuestionId() == questionId) {
                return item;
            }
        }
        return null;
    }
}
