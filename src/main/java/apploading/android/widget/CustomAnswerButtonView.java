/*
 * Shows one answer as a button with fixed text and an answer id. A tap flips a local selected flag
 * and reports the id to the owner's callback; setButtonState sets the button's selected look and
 * the flag together.
 */
package apploading.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import apploading.android.R;
import apploading.android.app.screens.template.views.IQuestionButtonsInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CustomAnswerButtonView extends LinearLayout {

    @BindView(R.id.btn_custom_answer_btn)
    Button button;

    private int answerId;
    private IQuestionButtonsInterface callback;
    private String text;
    /**
     * A tap flips only this flag; the button's selected look changes only through setButtonState.
     */
    private boolean isSelected = false;

    public CustomAnswerButtonView(Context context, String text, int answerId){
        super(context);
        this.text = text;
        this.answerId = answerId;
        // Text and id are stored first because initView shows the text and its click handler
        // reports the id.
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_custom_answer_button, this);
        ButterKnife.bind(this);
        button.setText(text);

        button.setOnClickListener(v -> {
            isSelected = !isSelected;
            if(callback != null) {
                callback.onButtonClick(answerId);
            }
        });
    }

    public int getAnswerId(){
        return answerId;
    }

    public void setButtonState(boolean isSelected){
        button.setSelected(isSelected);
        this.isSelected = isSelected;
    }

    public void setCallback(IQuestionButtonsInterface callback) {
        this.callback = callback;
    }
}
