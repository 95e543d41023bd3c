/*
 * Shows a two-answer question as a left and a right button, where left maps to the first answer
 * and right to the second. buildAnswers labels the buttons and wires their clicks,
 * loadPreviousAnswer restores the selection from the stored position, and each click marks one
 * button, clears the other and calls saveAnswer. saveAnswer reads which button is selected, stores
 * that answer, posts a QUESTION_ANSWERED event and updates smart answers before calling
 * QuestionBaseView.saveAnswer.
 */
package apploading.android.app.screens.template.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import apploading.android.R;
import apploading.android.app.event.EventNewTimeEvent;
import apploading.android.app.screens.template.ui.AnswerUi;
import apploading.android.app.screens.template.ui.AnswerValueUi;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.store.RealmDatasource;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.RealmList;

import org.greenrobot.eventbus.EventBus;

public class QuestionYesNoView extends QuestionBaseView implements QuestionView {

    @BindView(R.id.btn_question_right) Button btnRight;
    @BindView(R.id.btn_question_left) Button btnLeft;

    public QuestionYesNoView(Context context, QuestionUi question, String reportId, boolean shouldSaveOnDataChanged, RealmDatasource realmDatasource) {
        super(context, question, reportId, shouldSaveOnDataChanged, realmDatasource);
        initView();
    }

    @Override public void initView() {
        inflateQuestionView(R.layout.view_question_yesno);
        ButterKnife.bind(this);

        initQuestionView();
    }

    @Override public void buildAnswers() {
        // If reading either answer fails, e.g. because the question has fewer than two answers,
        // both buttons fall back to the yes and no string resources, replacing any label set
        // before the failure.
        try {
            btnLeft.setText(getAnswers().get(0).getText());
            btnRight.setText(getAnswers().get(1).getText());
        } catch (Exception e) {
            btnLeft.setText(R.string.yes);
            btnRight.setText(R.string.no);
            e.printStackTrace();
        }
        // Buttons start unselected; loadPreviousAnswer sets the stored choice.
        btnLeft.setSelected(false);
        btnRight.setSelected(false);

        btnLeft.setOnClickListener(v -> selectLeftButton());
        btnRight.setOnClickListener(v -> selectRightButton());
    }

    @Override public void loadDefaultAnswerValue() {
        // n.a
    }

    @Override public void loadPreviousAnswer() {
        AnswerValueUi answerValueUi = getAnswerValue();
        if (answerValueUi!=null) {
            // Positions other than 0 and 1, such as -1, leave both buttons as they are.
            if(answerValueUi.getPosition()==0) {
                btnLeft.setSelected(true);
                btnRight.setSelected(false);
            } else if(answerValueUi.getPosition()==1) {
                btnLeft.setSelected(false);
                btnRight.setSelected(true);
            }
        }
    }

    /**
     * Left stores position 0 and right stores 1. A button without an answer, such as the right one
     * of a question with a single answer, saves nothing.
     */
    @Override public void saveAnswer() {
        AnswerUi answerLeft = getAnswers().size() > 0 ? realmDatasource.getAnswerUiFromId(getAnswers().get(0).getId()) : null;
        AnswerUi answerRight = getAnswers().size() > 1 ? realmDatasource.getAnswerUiFromId(getAnswers().get(1).getId()) : null;
        int answerId = -1;
        int position = -1;
        // If the selected button has no answer, the null dereference is caught and answerId stays
        // -1.
        try {
            if (btnLeft.isSelected()) {
                answerId = answerLeft.getId();
                position = 0;
            } else if (btnRight.isSelected()) {
                answerId = answerRight.getId();
                position = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With answerId -1 nothing is saved, and neither the event nor the base save runs.
        if(answerId==-1) {
            return;
        }
        saveAnswerValueFromAnswer(position,answerId);
        EventBus.getDefault().post(new EventNewTimeEvent(question.getId(), answerId, "QUESTION_ANSWERED"));
        updateSmartAnswersSingleType(answerId);
        super.saveAnswer();
    }

    @Override public QuestionUi getQuestion() {
        return question;
    }

    @Override public boolean isAnswered() {
        AnswerValueUi answerValueUi = getAnswerValue();
        return answerValueUi != null && (answerValueUi.getPosition() == 0 || answerValueUi.getPosition()==1);
    }

    private void selectLeftButton() {
        // The selection changes before saveAnswer because saveAnswer decides by isSelected.
        btnLeft.setSelected(true);
        btnRight.setSelected(false);
        saveAnswer();
    }

    private void selectRightButton() {
        btnLeft.setSelected(false);
        btnRight.setSelected(true);
        saveAnswer();
    }

}
