package apploading.android.app.screens.template.views;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import apploading.android.R;
import apploading.android.app.event.EventNewSmartAnswer;
import apploading.android.app.event.EventQuestionSaved;
import apploading.android.app.screens.template.ui.AnswerUi;
import apploading.android.app.screens.template.ui.AnswerValueUi;
import apploading.android.app.screens.template.ui.ExtraInfoUi;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.store.RealmDatasource;
import apploading.android.widget.CustomAudioPlayer;
import apploading.android.widget.CustomImageView;
import apploading.android.widget.CustomVideoPlayer;

import butterknife.BindView;

import io.realm.RealmList;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import timber.log.Timber;

/**
 * Base class that will contain the main Media component top of question, header UI and title.
 *
 * Child classes should use {@link #inflateQuestionView(int)} method to set the corresponding UI.
 * After inflating the layout, the child class binds the main components using butterKnife then
 * calls {@link #initQuestionView()} in which default behavior is going to be called.
 *
 */
public abstract class QuestionBaseView extends LinearLayout {

    @BindView(R.id.container) ViewGroup container;

    //Question info
    @BindView(R.id.txt_question_text_title) TextView title;
    @BindView(R.id.question_title_separator) LinearLayout headerSeparatorView;
    @BindView(R.id.txt_question_explain_title) TextView headerExplainTitle;
    @BindView(R.id.header_media_holder) LinearLayout headerMediaHolder;
    @BindView(R.id.question_header_textview) HtmlTextView headerTextView;

    @BindView(R.id.mandatory_label) TextView mandatoryView;
    @BindView(R.id.smart_label) TextView smartView;
    @BindView(R.id.media_label) TextView mediaView;

    @BindView(R.id.initial_question_title) TextView txtQuestionCounter;
    /**
     * Used only to build the counter text, such as "3/10".
     */
    private int questionPos, sectionSize;

    /**
     * Full screen and automatic play state for media.
     */
    private boolean fullScreen, autoPlay;
    private CustomAudioPlayer audioPlayer;
    private CustomVideoPlayer videoPlayer;
    private boolean hasMedia;

    protected View rootView;
    protected Context context;
    protected RealmDatasource realmDatasource;
    protected QuestionUi question;
    protected String reportId;

    protected boolean shouldSaveOnDataChanged;

    public QuestionBaseView(Context context, QuestionUi question, String reportId,
                            boolean shouldSaveOnDataChanged, RealmDatasource realmDatasource) {

        super(context);
        this.context = context;
        this.question = question;
        this.reportId = reportId;
        this.shouldSaveOnDataChanged = shouldSaveOnDataChanged;
        this.realmDatasource = realmDatasource;
    }

    /**
     * Initialize components e.g. inflate, set callback.
     *
     */
    public abstract void initView();

    /**
     * Return the question view main related pojo that describe all possible question information,
     * answers, medias, settings, etc.
     * @return The question pojo.
     */
    public abstract QuestionUi getQuestion();

    /**
     * In case question already contain saved answers, those can be evaluated here,
     * UI components should be updated respectively to show saved answers.
     *
     */
    public abstract void loadPreviousAnswer();

    /**
     * Load default initial answer value for current question.
     *
     */
    public abstract void loadDefaultAnswerValue();

    /**
     * Build answer, allow view to generate them programmatically based on the answers from
     * the pojo.
     */
    public abstract void buildAnswers();

    /**
     * Checks whether question is already answered.
     *
     * @return true if answered in any way valid for current question type, false otherwise.
     */
    public abstract boolean isAnswered();

    /**
     * Inflates the UI layout of any child class that extends this base class.
     * Layout has to contain the component views to be injected by the corresponding child
     * class using ButterKnife.
     *
     * @param layoutViewId - the id of the part of the layout that
     *                       changes for each child class.
     *
     */
    protected void inflateQuestionView(int layoutViewId) {
        // A non-null root attaches the base layout to this view and returns it, so rootView is
        // this view. The stub is then replaced by the child layout. Both steps must run before
        // ButterKnife.bind, because the bindings look up ids in both parts.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_question_base, this);
        ViewStub viewStub = rootView.findViewById (R.id.content_layout);
        viewStub.setLayoutResource(layoutViewId);
        viewStub.inflate();
    }

    /**
     * Basic init for main header views.
     *
     */
    public void initQuestionView(){
        // Full screen applies only the first time a question is shown. In that case the container
        // appears after a 250 ms delay; otherwise it appears at once.
        fullScreen = question.isMediaFullscreen() && !question.hasShown();
        autoPlay = question.getAutoTransitionTime() != null;
        if(fullScreen){
            container.postDelayed(() -> container.setVisibility(View.VISIBLE), 250);
        } else {
            container.setVisibility(View.VISIBLE);
        }

        // Only "numerico" questions (any case) append extra info in parentheses. For example,
        // title "Weight" with extra "kg" gives "Weight (kg)".
        if(question.getType().equalsIgnoreCase("numerico")){
            if(!TextUtils.isEmpty(question.getExtraInfo())){
                title.setText(String.format("%s (%s)", question.getTitle(), question.getExtraInfo()));
            } else {
                title.setText(question.getTitle());
            }
        } else {
            title.setText(question.getTitle());
        }

        //Header section
        initHeader();
        // Must run before loading an answer, since the load methods update the views that
        // buildAnswers creates.
        buildAnswers();

        // A stored answer value for this question and report selects previous over default.
        AnswerValueUi answerValue = realmDatasource.getAnswerValueForQuestion(question.getId(), reportId);
        if(answerValue != null){
            loadPreviousAnswer();
        }else {
            loadDefaultAnswerValue();
        }
        setUpDevAuxViews();
    }

    /**
     * Never returns null. If the question has no answers, it returns a new empty list.
     */
    public RealmList<AnswerUi> getAnswers() {
        if(question.getAnswers() == null){
            return new RealmList<>();
        }
        return question.getAnswers();
    }

    public boolean isMandatory() {
        return question.isMandatory();
    }

    /**
     * Basic save procedure, child class that overrides this should always call
     * super.saveAnswer().
     *
     */
    public void saveAnswer(){
        // The event carries no data, so subclasses persist their values before calling this.
        EventBus.getDefault().post(new EventQuestionSaved());
    }

    public void initHeader(){
        // The header is shown only for media questions with a media type. Title and notes appear
        // even when the media path turns out invalid.
        if(question.isMediaQuestion() && !TextUtils.isEmpty(question.getMediasType())){
            initHeaderTitle();
            headerSeparatorView.setVisibility(View.VISIBLE);
            initHelpTextView();
            String mediaURL = getMediaFile();

            // hasMedia is set once the path is valid, even if the media type matches no case below
            // and nothing is added.
            if(mediaURL != null && isValidUrl(mediaURL)){
                hasMedia = true;
                if(headerMediaHolder != null){
                    switch (question.getMediasType()){
                        case "image":
                            initImageHeader(mediaURL);
                            break;
                        case "video":
                            initVideoHeader(mediaURL);
                            break;
                        case "audio":
                            initAudioHeader(mediaURL);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Checks if URL is valid as URL path or a file existing in disk.
     *
     * @param path - the URL o file path.
     *
     */
    private boolean isValidUrl(String path){
        // Accepts a well-formed URL without checking that it is reachable. Otherwise the path must
        // be an existing file.
        if(URLUtil.isValidUrl(path)){
            return true;
        }
        File file = new File(path);
        return file.exists();
    }

    @Nullable
    private String getMediaFile() {
        // A local path wins over the remote media. Empty strings count as absent.
        if(!TextUtils.isEmpty(question.getLocalPath())){
            return question.getLocalPath();
        }else if(!TextUtils.isEmpty(question.getMedia())){
            return question.getMedia();
        }
        return null;
    }

    private void initAudioHeader(String url) {
        audioPlayer = new CustomAudioPlayer(context, url, question.isAutoReplay(),
                question.getId(), autoPlay);
        headerMediaHolder.addView(audioPlayer);
    }

    private void initVideoHeader(String url) {
        videoPlayer = new CustomVideoPlayer(context, url, question.isAutoReplay(),
                question.getId(), fullScreen, autoPlay);
        headerMediaHolder.addView(videoPlayer);
    }

    private void initImageHeader(String url) {
        CustomImageView customImageView = new CustomImageView(context, url, fullScreen,
                question.getId());
        headerMediaHolder.addView(customImageView);
    }

    private void initHelpTextView() {
        // Notes are rendered as HTML, and LinkMovementMethod makes their links tappable.
        if(!TextUtils.isEmpty(question.getMediasNotes())){
            headerTextView.setVisibility(View.VISIBLE);
            headerTextView.setHtml(question.getMediasNotes());
            headerTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void initHeaderTitle() {
        if(!TextUtils.isEmpty(question.getMediasTitle())){
            headerExplainTitle.setVisibility(View.VISIBLE);
            headerExplainTitle.setText(question.getMediasTitle());
        }
    }

    public AnswerValueUi getAnswerValue(){
        return realmDatasource.getAnswerValueForQuestion(question.getId(), reportId);
    }

    public List<AnswerValueUi> getAllAnswerValues() {
        return realmDatasource.getAllAnswerValueForQuestion(question.getId(), reportId);
    }

    /**
     * Opens and commits its own transactions, so it must not be called while a write transaction
     * is open. It returns the stored answer value, creating one if none exists.
     */
    public AnswerValueUi lazyInitAnswerValue(){
        realmDatasource.getRealm().beginTransaction();
        // Replaces the field with the managed copy, so later changes to question have to happen
        // inside a transaction.
        question = realmDatasource.getRealm().copyToRealmOrUpdate(question);
        realmDatasource.getRealm().commitTransaction();

        AnswerValueUi answerValue = getAnswerValue();

        if(answerValue == null){

            answerValue = new AnswerValueUi.Builder()
                    .withQuestionId(question.getId())
                    .withReportId(reportId)
                    .build();
            realmDatasource.getRealm().beginTransaction();
            answerValue = realmDatasource.getRealm().copyToRealmOrUpdate(answerValue);
            question = realmDatasource.getRealm().copyToRealmOrUpdate(question);
            realmDatasource.getRealm().commitTransaction();
        }
        return answerValue;
    }

    public ExtraInfoUi getExtraInfo(){
        // Creates the answer value first if needed, so a local id always exists to look up.
        ExtraInfoUi extra = realmDatasource.getExtraInfoForAnswer(lazyInitAnswerValue().getLocalId());
        if(extra == null){
            //Create empty EXTRA OBJ

            extra = new ExtraInfoUi.Builder()
                    .withAnswerValueId(lazyInitAnswerValue().getLocalId())
                    .build();

            realmDatasource.getRealm().beginTransaction();
            realmDatasource.getRealm().copyToRealmOrUpdate(extra);
            realmDatasource.getRealm().commitTransaction();
        }
        return extra;
    }

    protected void saveAnswerValueFromAnswer(int value, int answerId){
        // Runs before beginTransaction below, because it commits its own transactions.
        AnswerValueUi answerValueUi = lazyInitAnswerValue();
        realmDatasource.getRealm().beginTransaction();
        answerValueUi.setAnswerId(answerId);
        answerValueUi.setPosition(value);
        realmDatasource.getRealm().copyToRealmOrUpdate(answerValueUi);
        question = realmDatasource.getRealm().copyToRealmOrUpdate(question);
        realmDatasource.getRealm().commitTransaction();
    }

    /**
     * Smart events for question that only allows to select one answer.
     *
     * @param newSmartAnswerSectionId
     * @param alreadyActiveSection
     * @param answerId
     */
    public void addAndDeleteSmartAnswers(int newSmartAnswerSectionId,
                                            int alreadyActiveSection, int answerId){

        // Single-choice variant: position is 0 and the type is relative.
        addAndDeleteSmartAnswers(newSmartAnswerSectionId, alreadyActiveSection, 0,
                EventNewSmartAnswer.TYPE_POSITION_RELATIVE, answerId);
    }

    /**
     * Smart events for question that allows to select multiple answers, carrying the position
     * of the answer.
     *
     * @param newSmartAnswerSectionId
     * @param alreadyActiveSection
     * @param position
     * @param type
     * @param answerPosition
     */
    public void addAndDeleteSmartAnswers(int newSmartAnswerSectionId,
                                            int alreadyActiveSection, int position, int type, int answerPosition){

        EventNewSmartAnswer event = new EventNewSmartAnswer(question.getId(),
                newSmartAnswerSectionId, alreadyActiveSection, position, type, answerPosition);
        EventBus.getDefault().post(event);
    }

    /**
     * In case there are already active smart answers for this question, they shall be removed,
     * since  user is changing to another answer.
     *
     * @param smartAnswerIds
     */
    public void clearAllActiveSmartAnswers(RealmList<Integer> smartAnswerIds) {
        // The list is a managed RealmList, so clearing it needs a write transaction.
        realmDatasource.beginTransaction();
        smartAnswerIds.clear();
        realmDatasource.commitTransaction();
    }

    /**
     * User is selecting an answer that has a smart section associated to it, so the answer is
     * stored as an active smart answer for the question.
     *
     * @param answerId
     * @param smartAnswerIds
     */
    public void addSmartAnswer(int answerId, RealmList<Integer> smartAnswerIds){
        realmDatasource.beginTransaction();
        smartAnswerIds.add(answerId);
        realmDatasource.commitTransaction();
    }

    /**
     * User is unchecking/removing an answer, so it's removed from the active smart answers.
     *
     * @param answerId
     * @param smartAnswerIds
     */
    public void removeSmartAnswer(int answerId, RealmList<Integer> smartAnswerIds){
        realmDatasource.beginTransaction();
        // Uses the iterator to remove entries during traversal. Every entry equal to answerId is
        // removed, not only the first.
        Iterator iterator = smartAnswerIds.iterator();
        while (iterator.hasNext()){
            Integer id = (Integer) iterator.next();
            if(id == answerId){
                iterator.remove();
            }
        }
        realmDatasource.commitTransaction();
    }

    /**
     * @param answerId
     */
    protected void updateSmartAnswersSingleType(int answerId) {
        // Single choice keeps at most one active smart answer, at index 0.
        AnswerUi answerUi = realmDatasource.getAnswerUiFromId(answerId);
        RealmList<Integer> smartAnswerIds = question.getActiveSmartAnswers();

        if(answerUi != null) {
            // Read before clearing the list; once the list is empty, this would return 0.
            int alreadyActiveSectionId = getSectionIdToHide();
            // An answer without a smart section (id 0) clears any active one and posts section 0,
            // so the old section is hidden. Nothing happens if none is active.
            if (answerUi.getSmartSectionId() == 0){
                if(!smartAnswerIds.isEmpty()){
                    Timber.d("SmartAnswers -> Remove all smart answers");
                    clearAllActiveSmartAnswers(smartAnswerIds);
                    addAndDeleteSmartAnswers(0,
                            alreadyActiveSectionId, answerId);
                }

            } else if(!(smartAnswerIds.size() != 0 && smartAnswerIds.get(0) == answerUi.getId())){
                Timber.d("SmartAnswers -> Remove previous smart answers and add sectionId: "
                        + answerUi.getSmartSectionId());
                clearAllActiveSmartAnswers(smartAnswerIds);
                addSmartAnswer(answerId, smartAnswerIds);
                addAndDeleteSmartAnswers(answerUi.getSmartSectionId(),
                        alreadyActiveSectionId, answerId);
            }
        }
    }

    /**
     * If answer has a smart section then add related smart section when selected, or remove it
     * when unselected.
     *
     * @param answerId
     * @param isSelected
     * @param position
     * @param type
     * @param answerPosition
     */
    protected void updateSmartAnswersMultipleType(int answerId, boolean isSelected,
                                                     int position, int type, int answerPosition) {
        AnswerUi answerUi = realmDatasource.getAnswerUiFromId(answerId);
        RealmList<Integer> smartAnswerIds = question.getActiveSmartAnswers();

        if(answerUi != null) {
            // Answers without a smart section are ignored in both directions.
            if (answerUi.getSmartSectionId() != 0){
                if(isSelected){
                    // These checks keep the list free of duplicates and avoid events that change
                    // nothing.
                    if(!isAlreadyActive(answerId, smartAnswerIds)){
                        Timber.d("SmartAnswers -> Add smart sectionId: "
                                + answerUi.getSmartSectionId());
                        addSmartAnswer(answerId, smartAnswerIds);
                        addAndDeleteSmartAnswers(answerUi.getSmartSectionId(),
                                0, position, type, answerPosition);
                    }
                }else{
                    if(isAlreadyActive(answerId, smartAnswerIds)){
                        Timber.d("SmartAnswers -> Remove smart sectionId: "
                                + answerUi.getSmartSectionId());
                        removeSmartAnswer(answerId, smartAnswerIds);
                        addAndDeleteSmartAnswers(0,
                                answerUi.getSmartSectionId(), position, type, answerPosition);
                    }
                }
            }
        }
    }

    /**
     * Always a single section is allow, so a related section Id with some answer can be found
     * if already exist.
     *
     * @return the relate active smart section id.
     */
    protected int getSectionIdToHide() {
        // Only the first active answer is read. An empty list, an unknown id or any other failure
        // returns 0, meaning there is no section to hide.
        try {
            int id = question.getActiveSmartAnswers().get(0);
            return realmDatasource.getAnswerUiFromId(id).getSmartSectionId();
        }catch (Exception e){
            return 0;
        }
    }

    private boolean isAlreadyActive(int selectedAnswerId, RealmList<Integer> smartAnswerIds) {
        for (Integer id: smartAnswerIds) {
            if(id == selectedAnswerId){
                return true;
            }
        }
        return false;
    }

    /**
     *
     * @param typeId
     * @param subtypeId
     * @return true if the time event exists, false otherwise
     */
    public boolean isTimeEventCreated(int typeId, int subtypeId) {
        return realmDatasource.getTimeEvent(typeId, subtypeId) != null;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Only audio and video players are stopped; image headers have nothing to stop.
     */
    public void shouldPauseMediaWhenLossFocus() {
        if(audioPlayer != null){
            audioPlayer.stopEvent();
        }
        if(videoPlayer != null){
            videoPlayer.stopEvent();
        }
    }

    public void setQuestionPosition(int pos, int sectionSize) {
        this.questionPos = pos;
        this.sectionSize = sectionSize;
        // Values are shown as given, with no offset. For example, pos 3 and sectionSize 10 give
        // "3/10".
        txtQuestionCounter.setText(String.format("%d/%d", questionPos, sectionSize));
    }

    private void setUpDevAuxViews() {
        //No Action
    }
}
