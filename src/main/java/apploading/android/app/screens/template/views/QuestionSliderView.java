/*
 * Shows a numeric question as a SeekBar whose whole-number steps map onto a real range, read from
 * the question's ExtraInfo JSON: min, max, interval and initial. buildAnswers sets the labels, the
 * step count and the starting step, and then attaches the listener. Each progress change turns the
 * step back into a real value and saves it as text through Realm. Example: with min 10, max 20,
 * interval 2 and initial 14, there are 5 steps and the bar starts at step 2. Step 3 saves 10 + 3·2
 * = 16, and loadPreviousAnswer turns "16" back into step (16−10)/2 = 3.
 */
package apploading.android.app.screens.template.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import apploading.android.R;
import apploading.android.app.event.EventNewTimeEvent;
import apploading.android.app.screens.template.ui.AnswerValueUi;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.store.RealmDatasource;
import apploading.android.utils.StringUtils;
import apploading.domain.template.ExtraInfoSlider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import org.greenrobot.eventbus.EventBus;

public class QuestionSliderView extends QuestionBaseView implements QuestionView {

    @BindView(R.id.question_slider)
    AppCompatSeekBar slider;

    @BindView(R.id.txt_question_slider_min)
    TextView sliderMin;

    @BindView(R.id.txt_question_slider_max)
    TextView sliderMax;

    private SeekBar.OnSeekBarChangeListener listener;
    private ExtraInfoSlider extraInfo;
    private float minimumValue = 0f;
    /**
     * This holds the number of steps, (max − min) / interval, not the top of the range.
     */
    private float maximumValue = 0f;
    private float intervalValue = 1f;
    /**
     * In buildAnswers and loadPreviousAnswer this holds a step index. After onProgressChanged it
     * holds the real value, and that value is what saveAnswer writes.
     */
    private float currentProgress = 0f;



    public QuestionSliderView(Context context, QuestionUi question, String reportId, boolean shouldSaveOnDataChanged, RealmDatasource realmDatasource) {
        super(context, question, reportId, shouldSaveOnDataChanged, realmDatasource);
        initView();
    }

    @Override
    public void initView() {
        inflateQuestionView(R.layout.view_question_slider);
        ButterKnife.bind(this);
        initQuestionView();
    }

    @Override
    public void buildAnswers() {

        try {
            parseExtraInfo();
            if (extraInfo != null) {
                sliderMin.setText(StringUtils.getFormattedTextFromFloat(extraInfo.getMin(), 1));
                sliderMax.setText(StringUtils.getFormattedTextFromFloat(extraInfo.getMax(), 1));
                // An interval of zero or less is replaced by 1, which keeps it usable as a divisor
                // in the line below and in loadPreviousAnswer.
                intervalValue = extraInfo.getInterval() > 0? extraInfo.getInterval(): 1f;
                minimumValue = extraInfo.getMin();
                maximumValue = (extraInfo.getMax() - extraInfo.getMin()) / intervalValue;
                // This converts the initial value into a step. Example: (14−10)·5/(20−10) = 2.
                // When max equals min, the float division gives NaN and the int cast gives 0.
                currentProgress = (extraInfo.getInitial() - extraInfo.getMin()) * maximumValue / (extraInfo.getMax() - extraInfo.getMin());
                slider.setMax((int) maximumValue);
                // The listener is attached only after this line, so placing the first step saves
                // nothing.
                slider.setProgress((int) currentProgress);
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        setUpInternalListener();
    }

    @Override
    public void loadDefaultAnswerValue() {

    }

    private void parseExtraInfo() {

        Gson gson = new GsonBuilder()
                .serializeNulls()
                .setPrettyPrinting()
                .create();
        if (question.getExtraInfo() != null) {
            // Every double quote is removed before parsing, so names and values reach Gson without
            // quotes.
            String serializedExtraInfo = question.getExtraInfo().replace("\"", "");
            extraInfo = gson.fromJson(serializedExtraInfo, ExtraInfoSlider.class);
        }
    }

    private void setUpInternalListener() {

        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                currentProgress = minimumValue + (progress * intervalValue);
                saveAnswer();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });
    }

    @Override
    public void loadPreviousAnswer() {
        AnswerValueUi answerValue = getAnswerValue();
        if(answerValue != null) {
            // Empty stored text counts as 0.
            float value = !TextUtils.isEmpty(answerValue.getText()) ? Float.parseFloat(answerValue.getText()) : 0f;
            // The inverse of onProgressChanged, from the fields buildAnswers set. Without slider
            // settings they keep their defaults, min 0 and interval 1.
            currentProgress = (value - minimumValue) / intervalValue;
            // Values below min are held at step 0.
            if(currentProgress < 0) {
                currentProgress = 0;
            }
            slider.setProgress((int) currentProgress);
        }
    }

    @Override
    public QuestionUi getQuestion() {
        return question;
    }

    @Override
    public void saveAnswer() {
        // The event is posted only while no answer value exists, so only the first save creates
        // it.
        if(!isAnswered()) {
            EventBus.getDefault().post(new EventNewTimeEvent(question.getId(), 0, "QUESTION_ANSWERED"));
        }
        AnswerValueUi answerValue = lazyInitAnswerValue();
        realmDatasource.getRealm().beginTransaction();
        // The real value is stored as text with 3 decimal places, and position 0 marks it as set.
        answerValue.setText(StringUtils.getFormattedTextFromFloat(currentProgress, 3));
        answerValue.setPosition(0);
        realmDatasource.getRealm().commitTransaction();
        super.saveAnswer();
    }

    @Override
    public boolean isAnswered() {
        AnswerValueUi answerValue = getAnswerValue();
        // The question counts as answered as soon as any answer value exists, whatever its text.
        return answerValue != null;
    }

}
