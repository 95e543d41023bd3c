/*
 * Presents a question as a list of checkboxes, one per answer, where each check or uncheck at once
 * adds or deletes a stored answer value. After each change it posts a time event and works out
 * where follow-up smart questions go: relative to this question when no smart answer above is
 * checked, otherwise at the absolute position of the last question generated from the nearest
 * checked smart answer above. That position is found by taking the answer's smart section, then
 * following highest-priority child questions down to a leaf. checkBoxList is the shared index that
 * maps list positions to answer ids.
 */
package apploading.android.app.screens.template.views;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import apploading.android.R;
import apploading.android.app.event.EventNewSmartAnswer;
import apploading.android.app.event.EventNewTimeEvent;
import apploading.android.app.screens.template.ui.AnswerUi;
import apploading.android.app.screens.template.ui.AnswerValueUi;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.screens.template.ui.ReportUi;
import apploading.android.app.screens.template.ui.SectionUi;
import apploading.android.app.store.RealmDatasource;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionMultiCheckView extends QuestionBaseView implements QuestionView {

    @BindView(R.id.question_selector_checkbox_holder)
    LinearLayout checkboxHolder;

    /**
     * Index i matches answer i of the question; the stored position of an answer value refers into
     * this list.
     */
    private List<CheckBox> checkBoxList = new ArrayList<>();
    private int checkBoxTextColor = getResources().getColor(R.color.primaryBlue);

    public QuestionMultiCheckView(Context context, QuestionUi question, String reportId, boolean shouldSaveOnDataChanged, RealmDatasource realmDatasource) {
        super(context, question, reportId, shouldSaveOnDataChanged, realmDatasource);
        initView();
    }

    @Override
    public void initView() {
        inflateQuestionView(R.layout.view_question_selector);
        ButterKnife.bind(this);
        initQuestionView();
        initListener();
    }

    @Override
    public void buildAnswers() {
        // Appends one checkbox per answer, in answer order, so checkbox order equals answer order.
        for (int i = 0; i <= getAnswers().size() - 1; i++) {
            CheckBox checkBox = getCheckBoxFromAnswer(i);
            checkBoxList.add(checkBox);
            checkboxHolder.addView(checkBox);
        }
    }

    @NonNull
    private CheckBox getCheckBoxFromAnswer(int i) {
        CheckBox checkBox = new CheckBox(context);
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.question_multicheck_left_margin));
        checkBox.setLayoutParams(lparams);
        checkBox.setText(getAnswers().get(i).getText());
        checkBox.setTextColor(checkBoxTextColor);
        // The checkbox id is the answer id, which the save and smart-answer lookups read back.
        checkBox.setId(getAnswers().get(i).getId());
        return checkBox;
    }

    /**
     * Listeners are attached only to checkboxes already in the list, so the answers must be built
     * before this runs; position is copied into a local so each lambda keeps its own index.
     */
    private void initListener() {
        for (int i = 0; i < checkBoxList.size(); i++) {
            CheckBox checkBox = checkBoxList.get(i);
            int position = i;
            checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                saveAnswer(position, checkBox.getId(), isChecked);
            });
        }
    }

    @Override
    public void loadDefaultAnswerValue() {
        for (AnswerUi answerUi : question.getAnswers()) {
            if (answerUi == null) {
                continue;
            }
            if (answerUi.isDefaultValue()) {
                // The answer's index in the question's answers picks the checkbox, relying on the
                // order buildAnswers used; if the listener is already attached, checking it also
                // saves a value.
                checkBoxList.get(question.getAnswers().indexOf(answerUi)).setChecked(true);
            }
        }
    }

    @Override
    public void loadPreviousAnswer() {
        // Each stored value's position selects the checkbox to tick.
        for (AnswerValueUi answerValueUi : realmDatasource.getAllAnswerValueForQuestion(question.getId(), reportId)) {
            if (answerValueUi != null && checkBoxList.get(answerValueUi.getPosition()) != null) {
                checkBoxList.get(answerValueUi.getPosition()).setChecked(true);
            }
        }
    }

    @Override
    public QuestionUi getQuestion() {
        return question;
    }

    /**
     * All Realm writes for the change run in one transaction, ended by writing the question back;
     * the time event, smart-answer update and base save follow the commit.
     */
    public void saveAnswer(int position, int answerId, boolean isChecked) {
        realmDatasource.getRealm().beginTransaction();

        if (isChecked) {
            saveCheckedAnswerValue(position, answerId);
        } else {
            deleteUncheckedAnswerValue(answerId);
        }

        question = realmDatasource.getRealm().copyToRealmOrUpdate(question);
        realmDatasource.getRealm().commitTransaction();
        // Posted only when no time event is recorded yet for this question and checkbox answer id.
        if (!isTimeEventCreated(question.getId(), checkBoxList.get(position).getId())) {
            EventBus.getDefault().post(new EventNewTimeEvent(question.getId(), checkBoxList.get(position).getId(), "QUESTION_ANSWERED"));
        }
        getOffsetAndUpdateSmartAnswers(answerId, isChecked, position);
        super.saveAnswer();
    }

    /**
     * With answers 0 to 4, a change at 3 while 1 holds the nearest checked smart answer takes the
     * absolute path for answer 1's section; with no such answer above, the relative path with
     * offset 0 is used. An empty smart section skips the update.
     */
    private void getOffsetAndUpdateSmartAnswers(int answerId, boolean isChecked, int currentAnswerPosition) {
        int topSmartAnswerPosition = getSelectedSmartAnswerOnTop(currentAnswerPosition);
        if (topSmartAnswerPosition == -1) {
            updateSmartAnswersMultipleType(answerId, isChecked, 0, EventNewSmartAnswer.TYPE_POSITION_RELATIVE, currentAnswerPosition);
            return;
        }
        RealmList<QuestionUi> smartQuestions = getQuestionsFromTopSmartSection(topSmartAnswerPosition);

        if (smartQuestions.isEmpty()) {
            return;
        }

        QuestionUi lastSmartQuestion = smartQuestions.get(smartQuestions.size() - 1);

        if (lastSmartQuestion != null) {
            List<Integer> childQuestions = lastSmartQuestion.getChildQuestions();
            //has no child questions?
            if (childQuestions.isEmpty()) {
                // The last question of the smart section has no children, so its own place in its
                // section is the offset.
                int sectionPosition = getAbsoluteQuestionPosition(lastSmartQuestion);
                updateSmartAnswersMultipleType(answerId, isChecked, sectionPosition, EventNewSmartAnswer.TYPE_POSITION_ABSOLUTE, currentAnswerPosition);
            } else {
                // Otherwise the chain of highest-priority children is followed to its end and that
                // leaf's place is used; a null leaf skips the update.
                QuestionUi lastQuestion = getLastQuestionGeneratedFromTopAnswer(childQuestions);
                if (lastQuestion != null) {
                    int sectionPosition = getAbsoluteQuestionPosition(lastQuestion);
                    updateSmartAnswersMultipleType(answerId, isChecked, sectionPosition, EventNewSmartAnswer.TYPE_POSITION_ABSOLUTE, currentAnswerPosition);
                }
            }
        }
    }


    /**
     * Resolves the checked answer by its checkbox id, then its smart section, and returns that
     * section's questions.
     */
    private RealmList<QuestionUi> getQuestionsFromTopSmartSection(int topSmartAnswerPosition) {
        AnswerUi topAnswer = realmDatasource.getAnswerUiFromId(checkBoxList.get(topSmartAnswerPosition).getId());
        SectionUi section = realmDatasource.getSectionUiWithId(topAnswer.getSmartSectionId());
        return section.getQuestions();
    }

    private QuestionUi getLastQuestionGeneratedFromTopAnswer(List<Integer> childQuestions) {
        int highestPriorityQuestionId = getHighestPriorityQuestionId(childQuestions);
        highestPriorityQuestionId = getLastQuestionFromParent(highestPriorityQuestionId);
        return realmDatasource.getQuestionUiFromId(highestPriorityQuestionId);
    }

    /**
     * Recurses through the highest-priority child at each level until a question with no children
     * is reached.
     */
    private int getLastQuestionFromParent(int parentQuestion) {
        List<Integer> childQuestions = realmDatasource.getQuestionUiFromId(parentQuestion).getChildQuestions();
        if (childQuestions.isEmpty()) {
            return parentQuestion;
        }
        return getLastQuestionFromParent(getHighestPriorityQuestionId(childQuestions));
    }

    /**
     * Only a priority strictly above the best so far replaces it, so ties keep the earlier child
     * and priorities all at or below 0 yield id 0; priorities 2, 5, 5 pick the first 5.
     */
    private int getHighestPriorityQuestionId(List<Integer> childQuestions) {
        int highestPriority = 0, highestPriorityId = 0;
        for (Integer childQuestion : childQuestions) {
            QuestionUi question = realmDatasource.getQuestionUiFromId(childQuestion);
            if (question.getPriority() > highestPriority) {
                highestPriority = question.getPriority();
                highestPriorityId = question.getId();
            }
        }
        return highestPriorityId;
    }

    /**
     * This is the index in the questions of the section that holds the question, the list the
     * smart section goes into, keeping the last match, or 0 if there is none. Sections of 3 and 2
     * questions put the second question of the second section at 1.
     */
    private int getAbsoluteQuestionPosition(QuestionUi question) {
        ReportUi report = realmDatasource.getReportUi(reportId);
        List<QuestionUi> listQuestions = new ArrayList<>();

        for (SectionUi section : report.getSections()) {
            for (QuestionUi sectionQuestion : section.getQuestions()) {
                if (sectionQuestion.getId() == question.getId()) {
                    listQuestions = section.getQuestions();
                }
            }
        }

        int counter = 0;
        for (int i = 0; i < listQuestions.size(); i++) {
            QuestionUi currentQuestion = listQuestions.get(i);
            if (currentQuestion.getId() == question.getId()) {
                counter = i;
            }
        }
        return counter;
    }

    /**
     * Scans from the last checkbox upward, skipping unchecked boxes and those at or after the
     * current position, so the first hit is the nearest checked smart answer above. With current 3
     * and smart answers 0 and 2 checked, this returns 2; with none it returns -1.
     */
    private int getSelectedSmartAnswerOnTop(int currentAnswerPosition) {
        for (int i = checkBoxList.size() - 1; i >= 0; i--) {
            CheckBox currentAnswer = checkBoxList.get(i);
            if (!currentAnswer.isChecked() || i >= currentAnswerPosition) continue;
            AnswerUi answerUi = realmDatasource.getAnswerUiFromId(currentAnswer.getId());
            if (answerUi.getSmartSectionId() != 0) {
                return i;
            }
        }
        return -1;
    }

    private void deleteUncheckedAnswerValue(int answerId) {
        // The question is reloaded by its local id before the scan; every value with this answer
        // id is deleted, so duplicates go too.
        question = realmDatasource.getQuestionFromLocalId(question.getLocalId());
        for (AnswerValueUi answerValue : getAllAnswerValues()) {
            if (answerValue.getAnswerId() == answerId) {
                answerValue.deleteFromRealm();
            }
        }
    }

    private void saveCheckedAnswerValue(int position, int answerId) {
        AnswerValueUi answerValue = new AnswerValueUi.Builder()
                .withQuestionId(question.getId())
                .withReportId(reportId)
                .withAnswerId(answerId)
                .withPositionIndex(position)
                .build();
        // copyToRealm needs the open transaction that saveAnswer began.
        realmDatasource.getRealm().copyToRealm(answerValue);
    }

    /**
     * True as soon as any checkbox is checked; stored values are not consulted.
     */
    @Override
    public boolean isAnswered() {
        if (checkBoxList == null)
            return false;
        for (CheckBox item : checkBoxList) {
            if (item.isChecked())
                return true;
        }
        return false;
    }
}
