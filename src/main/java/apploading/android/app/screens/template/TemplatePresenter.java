/*
 * Runs one form-filling session: it builds a ReportUi from a form id, keeps it stored in Realm,
 * and tells the ScreenDirector which question fragment to show. onLoad must come first, since it
 * creates the report that the other methods read. The view drives it through layout, exit and
 * finish callbacks, while time events, answer-driven section changes and geo position all update
 * that same report inside Realm transactions. Question and section counts come from sections given
 * to updateReport when present, otherwise from the report itself.
 */
package apploading.android.app.screens.template;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;
import android.util.SparseIntArray;

import apploading.android.app.analytics.AppEventManager;
import apploading.android.app.event.EventPauseMediaEvents;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.android.app.screens.template.smartsections.SmartSectionsFactory;
import apploading.android.app.screens.template.type.TemplateBaseFragment;
import apploading.android.app.screens.template.type.TemplateBaseFragmentAutoBundle;
import apploading.android.app.screens.template.ui.AnswerValueUi;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.screens.template.ui.ReportUi;
import apploading.android.app.screens.template.ui.SectionUi;
import apploading.android.app.screens.template.ui.builder.ReportUiBuilder;
import apploading.android.app.screens.template.views.timeevent.TimeEvent;
import apploading.android.app.store.Datastore;
import apploading.android.app.store.RealmDatasource;
import apploading.android.base.mvp.Presenter;
import apploading.android.director.ScreenDirector;
import apploading.android.utils.DateUtils;
import apploading.android.utils.ReportManager;
import apploading.domain.events.AppEvent;
import apploading.domain.form.FormItem;
import apploading.domain.welcome.login.LoginResponse;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class TemplatePresenter extends Presenter<TemplateView, String> {

    /**
     * The fragment last handed to the ScreenDirector; it is replaced, not changed, on each layout
     * switch, and read beforehand to carry the question position over.
     */
    private TemplateBaseFragment templateFragment;
    private ScreenDirector screenDirector;
    private ReportUiBuilder reportUiBuilder;
    /**
     * Null when the builder produced no report for the form id; after a time event it refers to
     * the copy returned by Realm.
     */
    private ReportUi report;
    /**
     * Sections last passed to updateReport; when set they take precedence over the report's own
     * sections for counting.
     */
    private List<SectionUi> currentSections;
    /**
     * Starts false so that the first onHorizontalBtnClicked, called from onLoad, actually builds
     * the horizontal fragment.
     */
    private boolean isHorizontal = false;
    private RealmDatasource realmDatasource;
    private boolean isReportFinished = false;
    private Datastore datastore;
    private LiteralsDatasource literalsDatasource;
    private AppEventManager appEventManager;
    /**
     * Refreshed only as a side effect of getNumberOfQuestions.
     */
    private int numberOfLiteralQuestions;

    @Inject
    public TemplatePresenter(ScreenDirector screenDirector, ReportUiBuilder reportUiBuilder, RealmDatasource realmDatasource, LiteralsDatasource literalsDatasource, Datastore datastore, AppEventManager appEventManager){
        this.screenDirector = screenDirector;
        this.reportUiBuilder = reportUiBuilder;
        this.realmDatasource = realmDatasource;
        this.literalsDatasource = literalsDatasource;
        this.datastore = datastore;
        this.appEventManager = appEventManager;
    }

    /**
     * The report is built before the view is initialised and saved only when it exists; then the
     * fragment is chosen, the form is flagged as started, and an analytics event is logged with
     * the template id, or with null when there is no report.
     */
    @Override public void onLoad(String formId) {
        TemplateView v = getView();
        if(v==null) throw new RuntimeException("null view");
        initReport(formId);
        v.initView();
        v.initToolbar();
        v.initHeader();
        if(report==null) {
            v.showUnableToStartReportMessage();
        } else {
            saveReport();
        }
        // A screening session gets its own fragment and no layout toggle; otherwise horizontal is
        // the default layout, because isHorizontal is still false at this point.
        if(v.isScreening())
            setUpScreening();
        else onHorizontalBtnClicked();
        setFormToStarted(formId);

        final AppEvent event = new AppEvent.Builder()
                .withEvent("Form abierto")
                .withTemplate(report!=null ? report.getTemplateId() : null)
                .build();
        appEventManager.registerAppEvent(event);
    }

    /**
     * An empty section list gets one blank SectionUi, so a built report always holds at least one
     * section; a null report or null list is left as it is.
     */
    private void initReport(String formId){
        report = reportUiBuilder.build(formId);
        if(report!=null && report.getSections()!=null){
            if(report.getSections().size()==0){
                report.getSections().add(new SectionUi());
            }
        }
    }

    private void saveReport(){
        // copyToRealmOrUpdate inserts the report or overwrites the stored object with the same
        // primary key, so repeated saves keep a single stored report.
        realmDatasource.getRealm().executeTransaction(r -> {
            r.copyToRealmOrUpdate(report);
        });
    }

    private void setFormToStarted(String formId){
        realmDatasource.getRealm().executeTransaction(r -> {
            // The query runs on the same Realm instance as the transaction, so setting the started
            // flag is written as part of it.
            FormItem formItem = realmDatasource.getRealm().where(FormItem.class).equalTo("id", formId).findFirst();
            formItem.setStarted(true);
        });
    }

    public void onExitPressed(){
        // Posted before the view check so media playback pauses even when no view is attached.
        EventBus.getDefault().post(new EventPauseMediaEvents());
        if(!hasView()) return;
        getView().showExitWarning();
    }

    public void onExitConfirmSelected(){
        saveReport();
        ReportManager.deleteReportAndMedias(realmDatasource, realmDatasource.getRealm(), report.getLocalId());
        screenDirector.finishCurrentActivity();
    }

    /**
     * Ignored without a view or when the layout is already horizontal, so repeated taps do not
     * rebuild the fragment.
     */
    public void onHorizontalBtnClicked(){
        if(!hasView() || isHorizontal)
            return;

        isHorizontal = true;
        buildTemplateFragment();
        screenDirector.addTemplate(templateFragment);
        getView().setHorizontalBtnOn();
    }

    public void onVerticalBtnClicked(){
        if(!hasView() || !isHorizontal)
            return;

        isHorizontal = false;
        buildTemplateFragment();
        screenDirector.addTemplate(templateFragment);
        getView().setVerticalBtnOn();
    }

    /**
     * Carries the old fragment's question position into the new one, so a layout switch keeps the
     * user on the same question: at position 4 in vertical, tapping horizontal builds a viewType 1
     * fragment starting at 4. The first build has no fragment yet and starts at 0.
     */
    private void buildTemplateFragment(){

        int currentPosition = 0;
        if(templateFragment!=null)
            currentPosition = templateFragment.getCurrentPosition();

        // view type: 1 = horizontal, 0 = vertical
        templateFragment = TemplateBaseFragmentAutoBundle.builder(report.getLocalId())
                .currentQuestionPos(currentPosition)
                .viewType(isHorizontal ? 1 : 0)
                .build();
    }

    /**
     * The screening fragment is built with neither a position nor a view type, and the toolbar
     * buttons are hidden, so the layout toggles cannot be used in this mode.
     */
    private void setUpScreening(){
        if(!hasView())
            return;

        templateFragment = TemplateBaseFragmentAutoBundle.builder(report.getLocalId())
                .isScreening(true).build();
        screenDirector.addTemplate(templateFragment);
        getView().hideToolbarButtons();
    }

    public long getReportElapsedTime() {
        return report.getElapsedTime();
    }

    /**
     * Marks the report finished and stores the elapsed time, then the finish time, before
     * navigating; the view's screening flag is passed through to the finish screen.
     */
    public void endTemplate(){
        EventBus.getDefault().post(new EventPauseMediaEvents());
        if(!hasView())
            return;

        isReportFinished = true;
        updateReportElapsedTime();
        updateReportFinishTime();
        if(getView().isScreening()){
            screenDirector.gotoFinishTemplate(report.getLocalId(), true);
        } else {
            screenDirector.gotoFinishTemplate(report.getLocalId(), false);
        }

    }

    private void updateReportFinishTime(){
        if(!hasView())
            return;

        realmDatasource.getRealm().executeTransaction(r -> {
            // getTimeInMillis gives epoch milliseconds, which the chosen UTC time zone does not
            // change.
            report.setFinishedTime(Calendar.getInstance(TimeZone.getTimeZone("utc")).getTimeInMillis());
            r.copyToRealmOrUpdate(report);
        });
    }

    public void updateReportElapsedTime(){
        if(!hasView())
            return;

        // The elapsed time is read from the view inside the transaction; a null report skips the
        // write.
        realmDatasource.getRealm().executeTransaction(r -> {
            if(report!=null)
                report.setElapsedTime(getView().getElapsedTime());
        });
    }

    /**
     * Sections set through updateReport win over the report's own; the result is null only when
     * neither exists.
     */
    private List<SectionUi> getSections(){
        if(currentSections==null) {
            return report==null ? null : report.getSections();
        }
        return currentSections;
    }

    /**
     * Flattens every section's questions and returns their total, and along the way recounts
     * questions of type "encabezado" (any case) into numberOfLiteralQuestions. Sections of 3 and 2
     * questions with one such question return 5 and store 1.
     */
    public int getNumberOfQuestions(){
        List<QuestionUi> questions = new ArrayList<>();
        List<SectionUi> sections = getSections();
        if(sections==null)
            return 0;
        for(SectionUi sectionUi : sections){
            questions.addAll(sectionUi.getQuestions());
        }
        numberOfLiteralQuestions = 0;
        for(QuestionUi q : questions){
            if("encabezado".equalsIgnoreCase(q.getType())){
                numberOfLiteralQuestions++;
            }
        }
        return questions.size();
    }

    public int getNumberOfSections() {
        if(getSections()==null)
            return 0;
        return getSections().size();
    }

    /**
     * Counts distinct answered questions: each correct answer is keyed by its question id, so
     * several answers to one question count once. Answers for questions 3, 3 and 7 give 2.
     */
    public int getProgress(){
        List<AnswerValueUi> answers = realmDatasource.getAllCorrectAnswerValueForReport(report.getLocalId());
        SparseIntArray questionsAnswered = new SparseIntArray();
        for(AnswerValueUi a : answers)
            questionsAnswered.append(a.getQuestionId(), a.getQuestionId());
        return questionsAnswered.size();
    }

    /**
     * Reads the report's own sections, not the ones passed to updateReport.
     */
    public String getSectionName(int currentSection) {
        return report.getSections().get(currentSection).getName();
    }

    public void onNewTimeEvent(int questionId, int answerId, String type) {
        final TimeEvent event = new TimeEvent.Builder()
                .withQuestionId(questionId)
                .withAnswerId(answerId)
                .withType(type)
                .withDate(DateUtils.getDateFromMilliseconds(System.currentTimeMillis()))
                .build();

        // Realm does not allow a transaction to begin while one is already open on the same
        // instance, so a caller already inside one gets the event added directly.
        if(!realmDatasource.getRealm().isInTransaction()){
            realmDatasource.getRealm().executeTransaction(realm -> {
                addEventToReport(event, realm);
            });
        } else {
            addEventToReport(event, realmDatasource.getRealm());
        }
    }

    /**
     * The event is stored as its own Realm object and then linked to the report; report is
     * replaced by the returned copy so later changes go to the stored object.
     */
    private void addEventToReport(TimeEvent event, Realm realm){
        final TimeEvent timeEvent = realm.copyToRealm(event);
        report.getEvents().add(timeEvent);
        report = realm.copyToRealmOrUpdate(report);
    }

    /**
     * Returns the index of the section holding the question, or the number of sections when none
     * does. With sections [1,2] and [3], question 3 gives 1 and question 9 gives 2.
     */
    private int getSectionPosition(int questionId){
        int targetPosition = 0;
        for(SectionUi sectionUi : report.getSections()){
            for(QuestionUi q : sectionUi.getQuestions())
                if (q.getId() == questionId)
                    return targetPosition;
            targetPosition++;
        }
        return targetPosition;
    }

    /**
     * Section changes for the chosen answer are handed to SmartSectionsFactory, starting from the
     * index of the section that holds the question.
     */
    public void onSmartAnswerSelected(int questionId, int sectionToAdd, int sectionToRemove, int offset, int type, int answerPosition){
        SmartSectionsFactory factory = new SmartSectionsFactory(report, realmDatasource, reportUiBuilder, getSectionPosition(questionId));
        factory.updateCurrentSection(questionId, sectionToAdd, sectionToRemove, offset, type, answerPosition);
    }

    /**
     * Without any last known location nothing is written. Coordinates are stored as the text form
     * of their Double values.
     */
    public void saveGeoPosition(LocationManager mLocationManager) {
        Location location = getLocationFromProviders(mLocationManager);
        if (location != null) {
            final Double longitude = location.getLongitude();
            final Double latitude =  location.getLatitude();
            realmDatasource.getRealm().executeTransaction(r -> {
                report.setLatitude(latitude.toString());
                report.setLongitude(longitude.toString());
                r.copyToRealmOrUpdate(report);
            });
        }
    }

    /**
     * Only cached fixes are read, network before GPS, and no new fix is requested;
     * getLastKnownLocation needs location permission granted before this runs.
     */
    @SuppressLint("MissingPermission")
    private Location getLocationFromProviders(LocationManager mLocationManager) {
        Location location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location == null)
            location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location;
    }

    /**
     * The save comes before endTemplate, which returns early without a view, so the report is
     * written either way.
     */
    public void onFinishReport() {
        saveReport();
        endTemplate();
    }

    public boolean isReportFinished() {
        return isReportFinished;
    }

    @Override public void onDroppingView() {
    }

    /**
     * Changes only the sections used for counting; the report itself stays as it is.
     */
    public void updateReport(List<SectionUi> sections) {
        currentSections = sections;
    }

    /**
     * A role equal to "OWNER", in any case, gets the owner exit text; every other role gets the
     * end-test warning.
     */
    public String getFinishReportWarningText(){
        final LoginResponse loginResponse = datastore.loginResponse().get();
        final String role = loginResponse.getUser().getRole();
        if(!"OWNER".equalsIgnoreCase(role))
            return literalsDatasource.load().templateEndTestWarning;

        return literalsDatasource.load().templateExitWarningForOwner;
    }

    public int getNumberOfLiteralQuestions() {
        return numberOfLiteralQuestions;
    }

    /**
     * Looks up the form item by the report's form id, then the schedule for that item's template
     * id, and returns the schedule's title.
     */
    public String getTemplateTitle() {
        FormItem formItem = realmDatasource.getFormItemFromId(report.getFormId());
        return realmDatasource.getScheduleFromTemplateId(formItem.getTemplateId()).getTitle();
    }
}
