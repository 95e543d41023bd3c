/*
 * Shows a question as a drop-down whose first entry is a placeholder and whose later entries are
 * the question's answers, and writes the chosen answer back through the base view. buildAnswers
 * fills the adapter and marks the saved answer, loadPreviousAnswer or loadDefaultAnswerValue move
 * the selection, and each user selection reaches saveAnswer through the listener set in initView.
 * Spinner positions are answer indexes plus one, so position 0 stands for no answer and is stored
 * as position -1. Saving also updates the adapter highlight, the spinner background and the
 * question's smart answers before handing over to QuestionBaseView.saveAnswer.
 */
package apploading.android.app.screens.template.views;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import apploading.android.R;
import apploading.android.app.event.EventNewTimeEvent;
import apploading.android.app.screens.template.TemplateActivity;
import apploading.android.app.screens.template.ui.AnswerUi;
import apploading.android.app.screens.template.ui.AnswerValueUi;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.store.RealmDatasource;
import apploading.domain.Literals;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class QuestionSpinnerView extends QuestionBaseView implements QuestionView {

    private CustomSpinnerAdapter adapter;
    /**
     * Starts true so that the first onItemSelected callback, which a Spinner delivers when it is
     * first laid out with its adapter, does not save an answer; every later callback saves.
     */
    private boolean isFirstListenerCall = true;
    private Literals literals;

    @BindView(R.id.spinner) Spinner spinner;

    public QuestionSpinnerView(Context context, QuestionUi questionUi, String reportId, boolean shouldSaveOnDataChanged, RealmDatasource realmDatasource, Literals literals) {
        super(context, questionUi, reportId, shouldSaveOnDataChanged, realmDatasource);
        // literals is assigned before initView so it is already set for any code that initView
        // triggers, such as the placeholder text in buildAnswers.
        this.literals = literals;
        initView();
    }

    @Override public void initView() {
        inflateQuestionView(R.layout.view_question_spinner);
        ButterKnife.bind(this);

        initQuestionView();

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(!isFirstListenerCall) {
                    saveAnswer();
                }
                isFirstListenerCall = false;
            }
            @Override public void onNothingSelected(AdapterView<?> parentView) { }
        });
    }

    /**
     * Builds the adapter's list as the placeholder followed by each non-null answer's text, and
     * picks the initial selection by matching answer ids against the saved AnswerValueUi. Example:
     * answers with ids 7, 9 and 12 and a saved answer id 9 give elements [placeholder, text of 7,
     * text of 9, text of 12] and selectionPosition 2.
     */
    @Override public void buildAnswers() {
        AnswerValueUi answerValueUi = getAnswerValue();
        List<String> elements = new ArrayList<>();
        elements.add(0, literals.spinnerQuestionPlaceholder);

        int selectionPosition = 0;
        for (int i = 0; i <= getAnswers().size()-1; i++) {
            AnswerUi answerUi = getAnswers().get(i);
            if (answerUi != null) {
                if (answerValueUi != null) {
                    if(answerUi.getId() == answerValueUi.getAnswerId()) {
                        selectionPosition = i+1;
                    }
                }
                elements.add(answerUi.getText());
            }
        }
        // A match means a saved answer exists, so the spinner gets the selected background; with
        // no match it keeps whatever background it already has.
        if(selectionPosition!=0) {
            setSpinnerAsSelected();
        }
        // The adapter receives the selected position so it can mark that row; the cast requires
        // the view to be created with a TemplateActivity context.
        adapter = new CustomSpinnerAdapter((TemplateActivity) getContext(),R.layout.custom_spinner_item, elements, selectionPosition);
        spinner.setAdapter(adapter);
    }

    /**
     * Selects the first answer flagged as default, shifted one past the placeholder; if no answer
     * is flagged, the selection is left unchanged.
     */
    @Override public void loadDefaultAnswerValue() {
        RealmList<AnswerUi> answers = getAnswers();
        int loopSize = answers.size();
        for (int i = 0; i < loopSize; i++) {
            AnswerUi answerUi = answers.get(i);
            if (answerUi != null) {
                if(answerUi.isDefaultValue()) {
                    // Spinner position 0 is the placeholder
                    spinner.setSelection(i + 1);
                    break;
                }
            }
        }
    }

    @Override public void loadPreviousAnswer() {
        AnswerValueUi answerValueUi = getAnswerValue();
        if(answerValueUi!=null) {
            // The stored position is already a spinner position, as saveAnswer stores it, so it is
            // used without the plus-one shift.
            spinner.setSelection(answerValueUi.getPosition());
        }
    }

    @Override public void saveAnswer() {
        int position = spinner.getSelectedItemPosition();

        // Position 0 is the placeholder: it is saved as position -1 with answer id 0, which
        // isAnswered treats as unanswered, and the smart answers this question had activated are
        // cleared.
        if(position==0) {
            saveAnswerValueFromAnswer(-1,0);
            clearSmartAnswersOnPlaceholderSelected();
        } else {
            RealmList<AnswerUi> answers = question.getAnswers();
            // position - 1 converts the spinner position back to an answer index, e.g. position 3
            // reads the answer at index 2.
            int answerId = answers.get(position - 1).getId();
            saveAnswerValueFromAnswer(position,answerId);
            EventBus.getDefault().post(new EventNewTimeEvent(question.getId(), question.getAnswers().get(position-1).getId(), "QUESTION_ANSWERED"));
            updateSmartAnswersSingleType(answerId);
        }
        // Runs after either branch so the adapter highlight and the background follow the current
        // selection.
        adapter.setSelectedPosition(position);
        if(position!=0) {
            setSpinnerAsSelected();
        } else {
            setSpinnerAsUnselected();
        }
        super.saveAnswer();
    }

    /**
     * Removes every active smart answer of this question, then calls addAndDeleteSmartAnswers with
     * 0 as both the section to add and the answer id, the same arguments QuestionTextView uses
     * when typed text matches no answer.
     */
    private void clearSmartAnswersOnPlaceholderSelected() {
        int questionSectionId = getSectionIdToHide();
        RealmList<Integer> activeSmartAnswers = question.getActiveSmartAnswers();
        Timber.d("SmartAnswers -> Remove active smart sections");
        clearAllActiveSmartAnswers(activeSmartAnswers);
        addAndDeleteSmartAnswers(0, questionSectionId,0);
    }

    @Override public QuestionUi getQuestion() {
        return question;
    }

    @Override public boolean isAnswered() {
        AnswerValueUi answerValueUi = getAnswerValue();
        // -1 is what saveAnswer stores for the placeholder, so only a saved real answer counts.
        return answerValueUi != null && answerValueUi.getPosition() != -1 ;
    }

    public void setSpinnerAsSelected() {
        spinner.setBackgroundColor(context.getResources().getColor(R.color.spinnerSelectedItemBackGround));
    }

    public void setSpinnerAsUnselected() {
        spinner.setBackgroundColor(context.getResources().getColor(R.color.colorTemplateBG));
    }

}
