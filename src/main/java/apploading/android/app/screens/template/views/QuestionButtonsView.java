/*
 * Shows a question as a column of answer buttons, where tapping one marks it on and saves it at
 * once. The constructor runs initView, which inflates the buttons layout into the base frame and
 * binds the fields. It then runs the base initQuestionView, which calls buildAnswers and then
 * loads either the stored answer or the default. Each button reports back through onButtonClick,
 * which records selectedAnswerId, updates the button states and calls saveAnswer. saveAnswer
 * stores the answer, posts a time event, updates the smart answers and finally posts the saved
 * event.
 */
package apploading.android.app.screens.template.views;

import android.content.Context;
import android.widget.LinearLayout;

import apploading.android.R;
import apploading.android.app.event.EventNewTimeEvent;
import apploading.android.app.screens.template.ui.AnswerUi;
import apploading.android.app.screens.template.ui.AnswerValueUi;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.store.RealmDatasource;
import apploading.android.widget.CustomAnswerButtonView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionButtonsView extends QuestionBaseView implements QuestionView,
        IQuestionButtonsInterface {

    /**
     * This field shadows the base class's container of the same name, and each is bound to a
     * different view id.
     */
    @BindView(R.id.question_buttons_container) LinearLayout container;
    private List<CustomAnswerButtonView> answerButtons = new ArrayList<>();
    private int selectedAnswerId;

    public QuestionButtonsView(Context context, QuestionUi question, String reportId,
                               boolean shouldSaveOnDataChanged, RealmDatasource realmDatasource) {

        super(context, question, reportId, shouldSaveOnDataChanged, realmDatasource);
        // This runs after the field initializers, so answerButtons already exists when
        // buildAnswers fills it.
        initView();
    }

    @Override
    public void initView() {
        inflateQuestionView(R.layout.view_question_buttons);
        ButterKnife.bind(this);
        this.initQuestionView();
    }

    @Override
    public QuestionUi getQuestion() {
        return question;
    }

    @Override
    public boolean isAnswered() {
        // A question counts as answered once any stored value exists for this question and report,
        // whatever answer id it holds.
        return getAnswerValue() != null;
    }

    @Override
    public void buildAnswers(){
        // Buttons follow the order of the question's answer list, and each one carries its answer
        // id back through the callback.
        for (AnswerUi answerUi: question.getAnswers()) {
            CustomAnswerButtonView buttonView = new CustomAnswerButtonView(context,
                    answerUi.getText(), answerUi.getId());
            buttonView.setCallback(this);
            answerButtons.add(buttonView);
            container.addView(buttonView);
        }
    }

    @Override
    public void loadDefaultAnswerValue() {
        //No action required, default selection is empty
    }

    @Override
    public void loadPreviousAnswer() {
        AnswerValueUi answerValueUi = getAnswerValue();
        // This is reached only when initQuestionView has found a stored value, so answerValueUi is
        // not null here.
        int answerId = answerValueUi.getAnswerId();
        for (CustomAnswerButtonView cabv: answerButtons) {
            if(cabv.getAnswerId() == answerId){
                cabv.setButtonState(true);
            }else{
                cabv.setButtonState(false);
            }
        }
    }

    @Override
    public void saveAnswer() {
        // For this single-choice question the position argument is fixed at 0, and the answer id
        // carries the choice.
        saveAnswerValueFromAnswer(0, selectedAnswerId);
        //Track
        EventBus.getDefault().post(new EventNewTimeEvent(question.getId(), selectedAnswerId,
                "QUESTION_ANSWERED"));

        //Smart
        updateSmartAnswersSingleType(selectedAnswerId);

        // The base call posts the saved event last, after storage and smart answer updates have
        // finished.
        super.saveAnswer();
    }

    @Override
    public void onButtonClick(int answerId) {
        // This must be set before saveAnswer, which reads it.
        selectedAnswerId = answerId;
        // Buttons whose id matches go on and all others go off; tapping id 7 among 5, 7 and 9
        // turns 5 and 9 off.
        for (CustomAnswerButtonView cabv: answerButtons) {
            if(cabv.getAnswerId() != answerId){
                cabv.setButtonState(false);
            }else {
                cabv.setButtonState(true);
            }
        }
        saveAnswer();
    }
}
