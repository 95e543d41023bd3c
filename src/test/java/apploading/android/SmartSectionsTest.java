/*
 * Form tests where answers insert or remove whole sections of questions. Choosing a radio option,
 * ticking a checkbox or typing a text equal to a predefined answer puts the linked section right
 * after its question. A different answer removes the section again, together with the answers
 * stored in it. questionTitles gives the form's current question list, and answer reads the stored
 * answer of the open report for one question id.
 */
package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;

public class SmartSectionsTest extends FormScreenTestBase {

    @Test
    public void singleChoiceSectionGoesInAfterItsQuestionAndLeavesWithItsAnswersOnAnotherChoice() {
        openForm("patient@example.com", "Patient123", "Daily diary");
        walkTo("Pain level");

        // Radio child 2 brings in the pain section; child 1, tapped later, does not.
        tapChild(R.id.rg_question_radio, 2);
        idleFor(500);
        List<String> titles = questionTitles();
        assertEquals(List.of("Pain level", "Describe the pain", "Did you take a painkiller?", "Mood"),
                titles.subList(titles.indexOf("Pain level"), titles.indexOf("Pain level") + 4));
        next();
        assertEquals("Describe the pain", pageTitle());
        type("Sharp");
        assertNotNull(answer(1401));

        back();
        tapChild(R.id.rg_question_radio, 1);
        idleFor(500);

        // 13 is the form's length without any smart section; the checkbox test expects the same
        // count after unticking.
        assertEquals(13, questionTitles().size());
        assertFalse(questionTitles().contains("Describe the pain"));
        // Leaving the section also deletes the answer typed in it for question 1401.
        assertNull(answer(1401));
        next();
        assertEquals("Mood", pageTitle());
    }

    @Test
    public void multipleChoiceSectionFollowsItsCheckBox() {
        openForm("patient@example.com", "Patient123", "Daily diary");
        walkTo("Which symptoms do you have?");

        tapChild(R.id.question_selector_checkbox_holder, 1);
        idleFor(500);
        List<String> titles = questionTitles();
        assertEquals("Temperature", titles.get(titles.indexOf("Which symptoms do you have?") + 1));

        // Tapping the same checkbox a second time unticks it and removes its section.
        tapChild(R.id.question_selector_checkbox_holder, 1);
        idleFor(500);
        assertFalse(questionTitles().contains("Temperature"));
        assertEquals(13, questionTitles().size());
    }

    @Test
    public void multipleChoiceSectionsOfALaterSectionFollowEachOther() {
        openForm("patient@example.com", "Patient123", "Anytime note");
        walkTo("Where did you go?");

        tapChild(R.id.question_selector_checkbox_holder, 0);
        idleFor(500);
        tapChild(R.id.question_selector_checkbox_holder, 1);
        idleFor(500);
        List<String> titles = questionTitles();
        assertEquals(List.of("Where did you go?", "How many hours did you work?", "What did you train?", "Anything else about your day?"),
                titles.subList(titles.indexOf("Where did you go?"), titles.size()));
    }

    @Test
    public void textAnswerMatchingAPredefinedOneBringsItsSection() {
        openForm("patient@example.com", "Patient123", "Anytime note");
        walkTo("Your mood in one word");

        type("dizzy");
        idleFor(500);
        List<String> titles = questionTitles();
        assertEquals("When did it start?", titles.get(titles.indexOf("Your mood in one word") + 1));

        type("fine");
        idleFor(500);
        // "fine" matches no predefined answer, so the section brought in by "dizzy" leaves.
        assertFalse(questionTitles().contains("When did it start?"));
    }

    private static Object answer(int questionId) {
        return realm().getAnswerValueForQuestion(questionId, report().getLocalId());
    }
}
