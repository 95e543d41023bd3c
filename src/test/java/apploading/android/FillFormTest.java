/*
 * Fills in seeded templates through the form screen, one question per page, and checks validation,
 * navigation, smart sections, header media and what is saved for the report. Tests open a form and
 * move with the FormScreenTestBase helpers, then read answers back from the store by question id
 * through answer, and the report's time events through events. question finds a QuestionUi in the
 * pager's adapter so that a test can set up its media before reaching the page.
 */
package apploading.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import apploading.android.app.screens.template.type.adapter.TemplateRecyclerAdapter;
import apploading.android.app.screens.template.ui.AnswerValueUi;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.screens.template.views.image.imagedetail.ImageDetailActivity;
import apploading.android.app.screens.template.views.timeevent.TimeEvent;
import apploading.domain.template.Question;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class FillFormTest extends FormScreenTestBase {

    @Test
    public void answersEveryQuestionTypeOnePerPage() {
        openForm("patient@example.com", "Patient123", "Daily diary");
        // These views are found once and read again after later pages, since the same buttons and
        // title change their text as the form advances.
        TextView nextButton = templateFragment().getView().findViewById(R.id.btn_template_next);
        TextView sectionTitle = template.findViewById(R.id.txt_section_title);
        View backButton = templateFragment().getView().findViewById(R.id.btn_template_back);
        // The first page has no back button; it shows once the user has moved past it.
        assertEquals(View.GONE, backButton.getVisibility());

        assertEquals("Answer every question marked as mandatory.",
                ((TextView) page().findViewById(R.id.txt_literal_question_description)).getText().toString().trim());
        next();
        assertEquals(View.VISIBLE, backButton.getVisibility());
        assertEquals("Who is filling in this form?", pageTitle());
        type("Laura");
        next();
        // Masking with TYPE_MASK_CLASS drops the variation and flag bits, so only the plain-text
        // input class is compared.
        assertEquals(InputType.TYPE_CLASS_TEXT,
                ((EditText) page().findViewById(R.id.txt_question_text_response)).getInputType() & InputType.TYPE_MASK_CLASS);
        type("Fine, thanks");
        next();
        assertEquals("Weight (kg)", pageTitle());
        type("70");
        next();
        // The left button picks the question's first answer, which is read back below as 110501.
        page().findViewById(R.id.btn_question_left).performClick();
        next();
        page().findViewById(R.id.txt_question_text_response).performClick();
        idleFor(100);
        // The tap opens the picker as a dialog, shown once the looper has idled.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 0 is stored as 01 in the text checked
        // below.
        picker.updateDate(2026, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next();
        assertEquals("Symptoms", sectionTitle.getText().toString());
        // The hint shows the current section number over the section count, here the second of
        // two.
        assertEquals(literals().templateSection + " 2/2", ((TextView) template.findViewById(R.id.txt_section_hint)).getText().toString());
        // Answer ids follow question id times 100 plus the 1-based position: index 1 of question
        // 1201 gives 120102, checked below.
        tapChild(R.id.rg_question_radio, 1);
        next();
        ((ViewGroup) page().findViewById(R.id.question_buttons_container)).getChildAt(2)
                .findViewById(R.id.btn_custom_answer_btn).performClick();
        next();
        ((Spinner) page().findViewById(R.id.spinner)).setSelection(2);
        // The spinner reports its selection through a posted callback, so the looper runs before
        // moving on.
        idleFor(100);
        next();
        tapChild(R.id.question_selector_checkbox_holder, 0);
        next();
        ((SeekBar) page().findViewById(R.id.question_slider)).setProgress(7);
        next();
        assertEquals("Photo of the affected area", pageTitle());
        assertEquals(literals().templateNext, nextButton.getText().toString());
        // The photo question is passed with no answer, so nothing is stored for 1206; the
        // signature on the next page is saved as an image file for 1207.
        next();
        sign();

        // On the last page the next button shows the finish literal instead of next.
        assertEquals(literals().templateFinish, nextButton.getText().toString());
        ProgressBar progress = template.findViewById(R.id.template_progressbat);
        assertEquals(12, progress.getMax());
        assertEquals(11, progress.getProgress());
        assertEquals("Laura", answer(1102).getText());
        assertEquals("Fine, thanks", answer(1103).getText());
        assertEquals("70", answer(1104).getText());
        assertEquals(110501, answer(1105).getAnswerId());
        assertEquals("15/01/2026", answer(1106).getText());
        assertEquals(120102, answer(1201).getAnswerId());
        assertEquals(120203, answer(1202).getAnswerId());
        assertEquals(120302, answer(1203).getAnswerId());
        assertEquals(120401, answer(1204).getAnswerId());
        // The slider's progress is stored as text, not as an answer id.
        assertEquals("7", answer(1205).getText());
        assertNull(answer(1206));
        assertTrue(new File(answer(1207).getExtraInfo().getImageUrl()).isFile());
    }

    @Test
    public void answersQuestionsWithADefaultBoxASingleAnswerAndNoSliderSettings() {
        openForm("patient@example.com", "Patient123", "Anytime note");
        // walkTo moves forward until the page with this title is shown.
        walkTo("What did you do today?");
        ViewGroup boxes = page().findViewById(R.id.question_selector_checkbox_holder);
        // The seeded question checks its second box by default, before the user taps anything.
        assertFalse(((CheckBox) boxes.getChildAt(0)).isChecked());
        assertTrue(((CheckBox) boxes.getChildAt(1)).isChecked());

        walkTo("Glasses of water");
        ((SeekBar) page().findViewById(R.id.question_slider)).setProgress(7);
        next();
        back();
        // Going forward and back again keeps the slider at 7 rather than resetting it from the
        // question's settings.
        assertEquals(7, ((SeekBar) page().findViewById(R.id.question_slider)).getProgress());

        next();
        page().findViewById(R.id.btn_question_left).performClick();
        // A question with a single answer is still stored by answer id, first position 410601.
        assertEquals(410601, answer(4106).getAnswerId());
    }

    @Test
    public void datePickerOpenWhenTheScreenIsRecreatedIsRestored() {
        openForm("patient@example.com", "Patient123", "Daily diary");
        walkTo("Date of your last visit");
        page().findViewById(R.id.txt_question_text_response).performClick();
        idleFor(100);

        // Recreating the activity while the picker is open must show it again once the looper
        // runs.
        template.recreate();
        idleFor(500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }

    @Test
    public void eachPageKeepsItsQuestionViewAfterGoingBack() {
        openForm("patient@example.com", "Patient123", "Daily diary");
        walkTo("Weight (kg)");
        back();

        // The adapter keeps one question view per position: after going back, position 2 is the
        // same view object now on screen, and position 3 still holds the weight question.
        TemplateRecyclerAdapter adapter = (TemplateRecyclerAdapter) pages().getAdapter();
        assertSame(page(), adapter.getQuestionView(2));
        assertEquals("Weight", adapter.getQuestionView(3).getQuestion().getTitle());
    }

    @Test
    public void mandatoryQuestionBlocksNextUntilAnswered() {
        openForm("patient@example.com", "Patient123", "Daily diary");
        // The first page is only a description, so next moves past it with no answer.
        next();

        next();
        assertEquals("Who is filling in this form?", pageTitle());
        // The mandatory question keeps the page in place and shows the mandatory-answer literal.
        assertEquals(literals().errorMandatoryQuestion, snackbarText());

        type("Laura");
        // Typing and then clearing the text still blocks next, so the check is on the current text
        // when next is tapped.
        type("");
        next();
        assertEquals("Who is filling in this form?", pageTitle());

        type("Laura");
        next();
        assertEquals("How do you feel today?", pageTitle());
    }

    @Test
    public void smartSectionAppearsAfterItsAnswer() {
        openForm("patient@example.com", "Patient123", "Daily diary");
        walkTo("Did you sleep well?");
        // 13 questions before the answer that unlocks the smart section.
        assertEquals(13, questionTitles().size());

        page().findViewById(R.id.btn_question_right).performClick();
        // The new section is added after the answer's posted work runs, hence the idle before
        // next.
        idleFor(500);
        next();

        assertEquals("What kept you awake?", pageTitle());
        // One more question once the smart section is in.
        assertEquals(14, questionTitles().size());
    }

    @Test
    public void headerMediaShowsAndAudioPlayPauseIsRecorded() {
        openForm("patient@example.com", "Patient123", "Weekly exercises");
        // ShadowMediaPlayer needs media info for each data source, or preparing it fails; every
        // stored question's local path gets a 60-second clip.
        for (Question question : Realm.getDefaultInstance().where(Question.class).findAll()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(question.getLocalPath()),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        assertEquals("Your plan", ((TextView) page().findViewById(R.id.txt_question_explain_title)).getText().toString());
        page().findViewById(R.id.custom_image_view).performClick();
        ImageDetailActivity detail = nextActivity(ImageDetailActivity.class);
        // Tapping the header image starts ImageDetailActivity with the image's URL in its "url"
        // extra.
        assertTrue(detail.getIntent().getStringExtra("url").endsWith("clinicovery/2/image/welcome.png"));

        next();
        assertEquals("Stretching", ((TextView) page().findViewById(R.id.txt_question_explain_title)).getText().toString());
        // Answering question 2102 records the QUESTION_ANSWERED event listed below.
        page().findViewById(R.id.btn_question_left).performClick();
        next();
        assertEquals("Breathing", ((TextView) page().findViewById(R.id.txt_question_explain_title)).getText().toString());
        TextView play = page().findViewById(R.id.audio_play_btn);
        View player = ((ViewGroup) page().findViewById(R.id.header_media_holder)).getChildAt(0);
        play.performClick();
        idleFor(500);
        // Once playing, the button shows the pause text.
        assertEquals(template.getString(R.string.fc_pause), play.getText().toString());
        back();

        assertEquals(List.of("2102 QUESTION_ANSWERED", "2103 PLAY_AUDIO", "2103 PAUSE_AUDIO"), events());
        // Leaving the page records PAUSE_AUDIO for the playing audio and takes the header player
        // off the EventBus.
        assertFalse(EventBus.getDefault().isRegistered(player));
    }

    @Test
    public void audioPlayedToItsEndRecordsItsPause() {
        openForm("patient@example.com", "Patient123", "Weekly exercises");
        QuestionUi audio = question(2103);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getLocalPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        audio.setAutoReplay(false); // the seed's audio loops
        walkTo("How relaxed do you feel after the audio?");

        page().findViewById(R.id.audio_play_btn).performClick();
        // Advancing the looper past the 60-second clip lets it end, and the end is recorded as a
        // pause after the play event.
        idleFor(61000);

        assertEquals(List.of("2102 QUESTION_ANSWERED", "2103 PLAY_AUDIO", "2103 PAUSE_AUDIO"), events());
    }

    @Test
    public void audioThatCannotBeOpenedCanBeTappedAgain() {
        openForm("patient@example.com", "Patient123", "Weekly exercises");
        // Opening this audio's data source now throws an IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(question(2103).getLocalPath()), new IOException("unreachable"));
        walkTo("How relaxed do you feel after the audio?");

        page().findViewById(R.id.audio_play_btn).performClick();
        idleFor(500);

        View play = page().findViewById(R.id.audio_play_btn);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertTrue(play.hasOnClickListeners());
        // After the failed open the loading spinner is hidden and the play button is back and
        // tappable.
        assertEquals(View.GONE, page().findViewById(R.id.audio_player_loading_progress).getVisibility());
    }

    /**
     * Linear search over the adapter's questions by id; null when no question has that id.
     */
    private QuestionUi question(int id) {
        for (QuestionUi question : ((TemplateRecyclerAdapter) pages().getAdapter()).getQuestions()) {
            if (question.getId() == id) {
                return question;
            }
        }
        return null;
    }

    private static AnswerValueUi answer(int questionId) {
        // Looks up the answer stored for this question in the current report; for an unanswered
        // question such as 1206 it yields null.
        return realm().getAnswerValueForQuestion(questionId, report().getLocalId());
    }

    /**
     * Each time event becomes "questionId TYPE", so tests compare the recorded sequence in order
     * as one list.
     */
    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (TimeEvent event : report().getEvents()) {
            events.add(event.getQuestionId() + " " + event.getType());
        }
        return events;
    }
}
