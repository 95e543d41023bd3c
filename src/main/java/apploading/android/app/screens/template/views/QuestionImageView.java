/*
 * Shows a question answered with one image, stored as the image path in the answer's extra info.
 * The embedded image picker view holds the chosen image; when an EventSaveImageQuestion carrying
 * this view's question id arrives on the EventBus, saveAnswer copies the picker's current path
 * into Realm. The view only receives these events while attached to a window. Earlier answers are
 * shown by giving the stored path to the picker as a thumbnail.
 */
package apploading.android.app.screens.template.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import apploading.android.R;
import apploading.android.app.event.EventNewTimeEvent;
import apploading.android.app.event.EventSaveImageQuestion;
import apploading.android.app.screens.template.ui.AnswerValueUi;
import apploading.android.app.screens.template.ui.ExtraInfoUi;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.screens.template.views.image.AddImageView;
import apploading.android.app.store.RealmDatasource;
import apploading.android.utils.DownloadManager;
import apploading.domain.Literals;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionImageView extends QuestionBaseView implements QuestionView {

    /**
     * Kept here because setId and getId are overridden to carry the question id.
     */
    private int questionId;
    @BindView(R.id.add_image_root)
    ViewGroup addImageRoot;
    @BindView(R.id.extra_info_image)
    AddImageView addImageView;
    private Literals literals;


    public QuestionImageView(Context context, QuestionUi question, String reportId, Literals literals, boolean shouldSaveOnDataChanged, RealmDatasource realmDatasource) {
        super(context, question, reportId, shouldSaveOnDataChanged, realmDatasource);
        this.literals = literals;
        initView();
    }

    @Override
    public void initView() {
        inflateQuestionView(R.layout.view_question_image);
        ButterKnife.bind(this);
        addImageRoot.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primaryWhite));

        initLiterals(literals);

        initQuestionView();
    }

    /**
     * Registering on attach and unregistering on detach ties the subscription to the window
     * lifetime.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void buildAnswers() {

    }

    @Override
    public void saveAnswer() {
        ExtraInfoUi extraInfo = getExtraInfo();
        AnswerValueUi answerValue = lazyInitAnswerValue();

        // If an image was already saved, its file is deleted and its path cleared in a separate
        // committed transaction, with position -1, before the new path is written.
        if (answerValue.getExtraInfo() != null && !TextUtils.isEmpty(answerValue.getExtraInfo().getImageUrl())) {
            DownloadManager.deleteFile(answerValue.getExtraInfo().getImageUrl());
            realmDatasource.getRealm().beginTransaction();
            extraInfo.setImageUrl("");
            answerValue.setExtraInfo(realmDatasource.getRealm().copyToRealmOrUpdate(extraInfo));
            answerValue.setPosition(-1);
            realmDatasource.getRealm().copyToRealmOrUpdate(answerValue);
            realmDatasource.getRealm().commitTransaction();
        }

        // The new path is written with position 0; copyToRealmOrUpdate replaces any existing
        // records with the same keys.
        realmDatasource.getRealm().beginTransaction();
        extraInfo.setImageUrl(addImageView.getImagePath());
        answerValue.setExtraInfo(realmDatasource.getRealm().copyToRealmOrUpdate(extraInfo));
        answerValue.setPosition(0);
        realmDatasource.getRealm().copyToRealmOrUpdate(answerValue);
        realmDatasource.getRealm().commitTransaction();

        // Answer id 0 is sent, as an image question has no answer choices.
        EventBus.getDefault().post(new EventNewTimeEvent(question.getId(), 0, "QUESTION_ANSWERED"));

        super.saveAnswer();
    }

    @Override
    public void loadDefaultAnswerValue() {

    }

    @Override
    public void loadPreviousAnswer() {
        AnswerValueUi answerValue = getAnswerValue();
        if (answerValue != null && answerValue.getExtraInfo() != null && !TextUtils.isEmpty(answerValue.getExtraInfo().getImageUrl())) {
            addImageView.setThumbnailTo(answerValue.getExtraInfo().getImageUrl());
        }
    }

    @Override
    public QuestionUi getQuestion() {
        return question;
    }

    public void initLiterals(Literals literals) {
        addImageView.initLiterals(literals);
    }


    public void setQuestionTitle(String title) {
        this.title.setText(title);
    }

    /**
     * super.setId is not called, so the id the view system keeps is untouched; the value goes to
     * questionId and to the picker.
     */
    @Override
    public void setId(int questionId) {
        this.questionId = questionId;
        addImageView.setQuestionId(questionId);
    }

    @Override
    public int getId() {
        return questionId;
    }

    /**
     * True only when a stored answer value has extra info with a non-empty image path.
     */
    @Override
    public boolean isAnswered() {
        AnswerValueUi ui = getAnswerValue();
        if (ui == null)
            return false;
        ExtraInfoUi extraInfoUi = ui.getExtraInfo();
        if (extraInfoUi == null)
            return false;
        return !TextUtils.isEmpty(extraInfoUi.getImageUrl());
    }

    /**
     * Runs on the main thread; events for other question ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSaveImageQuestion event) {
        if (event.questionId == this.questionId){
            saveAnswer();
        }
    }
}
