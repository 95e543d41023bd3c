/*
 * Shows a free-text question in an EditText set up as short text, long text or numeric input, and
 * saves the text on every edit. Each change runs saveAnswer, which writes the text into the
 * AnswerValueUi inside a Realm transaction, storing position 0 for any text and -1 for empty text.
 * The typed text is then compared, ignoring case, with the question's answer texts held in the
 * answers map; a match activates that answer's smart section, while no match clears the active
 * ones. A QUESTION_ANSWERED event with answer id 0 is posted whenever a save starts from an
 * unanswered state.
 */
package apploading.android.app.screens.template.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import apploading.android.R;
import apploading.android.app.event.EventNewTimeEvent;
import apploading.android.app.screens.template.ui.AnswerUi;
import apploading.android.app.screens.template.ui.AnswerValueUi;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.store.RealmDatasource;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.RealmList;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class QuestionTextView extends QuestionBaseView {

    @BindView(R.id.txt_question_text_response) EditText txtResponse;

    /**
     * Values for questionInputType that choose the EditText setup in setUpQuestionType; any other
     * value gets the short-text setup.
     */
    public static final int QUESTION_TYPE_SHORT_TEXT = 0;
    public static final int QUESTION_TYPE_LONG_TEXT = 1;
    public static final int QUESTION_TYPE_NUMERIC_TEXT = 2;

    private int questionInputType;
    /**
     * Answer id to answer text for this question, used by updateSmartAnswers to match typed text
     * against the predefined answers.
     */
    private HashMap<Integer, String> answers;

    public QuestionTextView(Context context, QuestionUi question, String reportId, int questionInputType, boolean shouldSaveOnDataChanged, RealmDatasource realmDatasource) {
        super(context, question, reportId, shouldSaveOnDataChanged, realmDatasource);
        this.questionInputType = questionInputType;
        initView();
    }

    @Override public void initView() {
        inflateQuestionView(R.layout.view_question_text);
        ButterKnife.bind(this);
        // Needs txtResponse bound, so it must follow ButterKnife.bind.
        setUpQuestionType();

        initQuestionView();
        txtResponse.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires for every inserted or removed character, including text set in code such
                // as by loadPreviousAnswer, so each change is persisted at once.
                saveAnswer();
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        answers = new HashMap<>();
        for (AnswerUi answerUi : question.getAnswers()) {
            answers.put(answerUi.getId(), answerUi.getText());
        }

    }

    @Override public void buildAnswers() {
        // n.a
    }

    @Override public void loadPreviousAnswer() {
        AnswerValueUi answerValueUi = getAnswerValue();
        if(answerValueUi!=null) {
            txtResponse.setText(answerValueUi.getText());
        } else {
            txtResponse.setText(null);
        }
        // Places the cursor after the last character; the setText above has already notified the
        // TextWatcher, so loading also runs saveAnswer.
        txtResponse.setSelection(txtResponse.getText().toString().length());
    }

    @Override public void loadDefaultAnswerValue() {
        // n.a
    }

    @Override public QuestionUi getQuestion() {
        return question;
    }

    @Override public boolean isAnswered() {
        AnswerValueUi answerValueUi = getAnswerValue();
        // Empty text counts as unanswered, matching the empty text saveAnswer stores when the
        // field is cleared.
        return answerValueUi != null && !TextUtils.isEmpty(answerValueUi.getText());
    }

    public void setHint(String hint) {
        txtResponse.setHint(hint);
    }

    public void setUpQuestionType() {
        switch (questionInputType) {
            case QUESTION_TYPE_SHORT_TEXT:
                txtResponse.setInputType(InputType.TYPE_CLASS_TEXT);
                txtResponse.setSingleLine();
                txtResponse.setImeOptions(EditorInfo.IME_ACTION_DONE);
                break;
            case QUESTION_TYPE_LONG_TEXT:
                // Long text shows five lines, scrolls inside the field beyond that and starts text
                // at the leading edge.
                txtResponse.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                txtResponse.setSingleLine(false);
                txtResponse.setLines(5);
                txtResponse.setMaxLines(5);
                txtResponse.setMovementMethod(new ScrollingMovementMethod());
                txtResponse.setGravity(Gravity.START);
                txtResponse.setImeOptions(EditorInfo.IME_ACTION_DONE);
                break;
            case QUESTION_TYPE_NUMERIC_TEXT:
                txtResponse.setInputType(InputType.TYPE_CLASS_NUMBER);
                txtResponse.setSingleLine();
                txtResponse.setImeOptions(EditorInfo.IME_ACTION_DONE);
                break;
            default:
                txtResponse.setInputType(InputType.TYPE_CLASS_TEXT);
                txtResponse.setSingleLine();
                txtResponse.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    public EditText getEditText() {
        return txtResponse;
    }

    @Override public void saveAnswer() {

        // Read before saving, so the event is posted only when the stored answer was unanswered
        // before this save; e.g. typing a into an empty field posts it, and typing b next does
        // not.
        boolean isAlreadyAnswered = isAnswered();

        if(!isAlreadyAnswered) {
            EventBus.getDefault().post(new EventNewTimeEvent(question.getId(), 0, "QUESTION_ANSWERED"));
        }

        AnswerValueUi answerValueUi = lazyInitAnswerValue();

        // Each branch writes inside its own transaction; copyToRealmOrUpdate stores the object as
        // a new or replaced Realm record.
        if(TextUtils.isEmpty(txtResponse.getText().toString())){
            realmDatasource.beginTransaction();
            answerValueUi.setText("");
            answerValueUi.setPosition(-1);
            realmDatasource.getRealm().copyToRealmOrUpdate(answerValueUi);
            realmDatasource.commitTransaction();
        } else {
            realmDatasource.beginTransaction();
            answerValueUi.setText(txtResponse.getText().toString());
            answerValueUi.setPosition(0); // 0 is default if user enters anything
            realmDatasource.getRealm().copyToRealmOrUpdate(answerValueUi);
            realmDatasource.commitTransaction();
        }
        updateSmartAnswers(txtResponse.getText().toString());
        super.saveAnswer();
    }

    /**
     * Finds the answer whose text equals the typed text ignoring case, then updates the question's
     * active smart answers, with 0 meaning no match. Example: answers {5: Yes, 6: No} and the
     * typed text yes select id 5, and that answer's smart section is added.
     */
    private void updateSmartAnswers(String answerText) {
        RealmList<Integer> activeSmartAnswers = question.getActiveSmartAnswers();
        int answerSelectedId = 0;
        for (Map.Entry<Integer,String> answer : answers.entrySet()) {
            String answerFromExistingAnswers = answer.getValue();
            if(answerFromExistingAnswers.equalsIgnoreCase(answerText)) {
               answerSelectedId = answer.getKey();
            }
        }
        int questionSectionId = getSectionIdToHide();
        // With no match, active smart answers are cleared only when some exist, so text that never
        // matched changes nothing here.
        if(answerSelectedId == 0) {
            if(!question.getActiveSmartAnswers().isEmpty()) {
                Timber.d("SmartAnswers -> Remove all smart answers");
                clearAllActiveSmartAnswers(activeSmartAnswers);
                addAndDeleteSmartAnswers(0,questionSectionId, answerSelectedId);
            }
        } else {
            AnswerUi answerSelected = realmDatasource.getAnswerUiFromId(answerSelectedId);
            int smartSectionId = answerSelected.getSmartSectionId();
            // A previous match is cleared first so only the newly matched answer stays active.
            if(!question.getActiveSmartAnswers().isEmpty()) {
                Timber.d("SmartAnswers -> Remove previous smart answers and add sectionId: "+smartSectionId);
                clearAllActiveSmartAnswers(activeSmartAnswers);
                addSmartAnswer(answerSelectedId, activeSmartAnswers);
                addAndDeleteSmartAnswers(smartSectionId,questionSectionId,answerSelectedId);
            } else {
                Timber.d("SmartAnswers -> Add smart (sectionId: "+smartSectionId+")");
                addSmartAnswer(answerSelectedId, activeSmartAnswers);
                addAndDeleteSmartAnswers(smartSectionId,questionSectionId,answerSelectedId);
            }
        }
    }

}
