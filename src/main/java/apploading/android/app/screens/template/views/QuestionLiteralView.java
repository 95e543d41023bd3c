/*
 * Shows a read-only block of HTML text taken from the question's extra info, with tappable links.
 * It stores no answer, so the load hooks do nothing and the question always counts as answered.
 */
package apploading.android.app.screens.template.views;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;

import apploading.android.R;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.store.RealmDatasource;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class QuestionLiteralView extends QuestionBaseView implements QuestionView {


    @BindView(R.id.txt_literal_question_description)
    HtmlTextView txtDescription;

    public QuestionLiteralView(Context context, QuestionUi question, String reportId, boolean shouldSaveOnDataChanged, RealmDatasource realmDatasource) {
        super(context, question, reportId, shouldSaveOnDataChanged, realmDatasource);
        initView();
    }


    @Override
    public void initView() {
        inflateQuestionView(R.layout.view_question_literal);
        ButterKnife.bind(this);
        // Without LinkMovementMethod, links in the HTML would display but not respond to taps.
        txtDescription.setMovementMethod(LinkMovementMethod.getInstance());
        initQuestionView();
    }

    @Override
    public void buildAnswers() {
        String text = question.getExtraInfo();
        // Null or empty extra info leaves the description as the layout defines it.
        if (text != null && !TextUtils.isEmpty(text))
            txtDescription.setHtml(text);
    }

    @Override
    public void loadDefaultAnswerValue() {

    }

    @Override
    public void loadPreviousAnswer() {

    }

    @Override
    public QuestionUi getQuestion() {
        return null;
    }

    @Override
    public boolean isAnswered() {
        return true;
    }
}
