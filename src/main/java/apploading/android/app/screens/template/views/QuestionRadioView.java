/*
 * Shows a single-choice question as a RadioGroup with one RadioButton for each non-null answer,
 * and each button takes its answer's id as its view id. The first selection comes from the answer
 * flagged as default or from the saved position. The checked-change listener is attached only
 * after that, so restoring a selection does not save anything. When the user changes the choice,
 * saveAnswer turns the checked button into its child index, stores the index and the answer id,
 * posts a QUESTION_ANSWERED time event and hands off to the base save.
 */
package apploading.android.app.screens.template.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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

public class QuestionRadioView extends QuestionBaseView implements QuestionView {

    @BindView(R.id.rg_question_radio)
    RadioGroup radioGroup;

    /**
     * Read from the primaryBlue colour resource and applied to every button that buildAnswers
     * creates.
     */
    private int textColor = getResources().getColor(R.color.primaryBlue);

    public QuestionRadioView(Context context, QuestionUi question, String reportId, boolean shouldSaveOnDataChanged, RealmDatasource realmDatasource) {
        super(context, question, reportId, shouldSaveOnDataChanged, realmDatasource);
        initView();
    }

    @Override
    public void initView() {
        inflateQuestionView(R.layout.view_question_radio);
        ButterKnife.bind(this);
        initQuestionView();
    }

    /**
     * Both load methods call this. A RadioGroup holds a single checked-change listener, so a
     * second call replaces the first one.
     */
    private void initListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                saveAnswer();
            }
        });
    }

    @Override
    public void buildAnswers() {
        for(int i = 0; i <= getAnswers().size() - 1; i++) {
            if(getAnswers().get(i) != null) {
                RadioButton radioButton = new RadioButton(context);
                radioButton.setTextColor(textColor);
                radioButton.setText(getAnswers().get(i).getText());
                // Using the answer id as the view id lets saveAnswer find the button again from
                // getCheckedRadioButtonId.
                radioButton.setId(getAnswers().get(i).getId());
                // setPadding takes raw pixels, not density-independent units.
                radioButton.setPadding(8, 12, 0, 12);
                radioButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                radioGroup.addView(radioButton);
            }
        }
    }



    @Override
    public void loadDefaultAnswerValue() {
        int position = 0;
        RealmList<AnswerUi> answers = this.getAnswers();
        int answersSize = answers.size();
        // Only the first answer flagged as default is checked, because of the break. If no answer
        // is flagged, the group starts empty.
        for(int i = 0; i < answersSize; i++) {
            if(answers.get(i) != null) {
                if(answers.get(i).isDefaultValue()) {
                    position = i;
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(position);
                    // The listener is not attached yet, so this check does not call saveAnswer.
                    radioButton.setChecked(true);
                    break;
                }
            }
        }
        initListener();
    }

    @Override
    public void loadPreviousAnswer() {
        AnswerValueUi answerValue = getAnswerValue();

        if (answerValue != null) {
            int position = answerValue.getPosition();

            // A position of -1 means no choice is stored, the same sentinel that isAnswered tests.
            if (position != -1) {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(position);
                radioButton.setChecked(true);
            }
        }

        initListener();
    }

    @Override
    public QuestionUi getQuestion() {
        return question;
    }

    @Override
    public void saveAnswer() {
        // With nothing checked the id is -1, findViewById returns null and indexOfChild gives -1,
        // so the save stops below.
        int index = radioGroup.indexOfChild(findViewById(radioGroup.getCheckedRadioButtonId()));

        if (index == -1) {
            return;
        }

        int answerId = question.getAnswers().get(index).getId();

        saveAnswerValueFromAnswer(index, answerId);

        // The event carries the question id and the id of the chosen answer.
        EventBus.getDefault().post(new EventNewTimeEvent(question.getId(), question.getAnswers().get(index).getId(), "QUESTION_ANSWERED"));

        updateSmartAnswersSingleType(answerId);

        // The base save runs last, after the index, the answer id and the smart answers are all
        // written.
        super.saveAnswer();
    }

    @Override
    public boolean isAnswered() {
        AnswerValueUi answerValue = getAnswerValue();
        return answerValue != null && answerValue.getPosition() != -1;
    }

}
