/*
 * Wraps a single Realm instance with queries and writes for templates, sections, questions, answer
 * values, reports, schedules, form items, time events and media cache rows. Most methods use the
 * held instance, which setRealm can swap; those taking a Realm argument query that instance
 * instead. Save and delete helpers open their own transactions through executeTransaction, while
 * deleteFormsWithPeriodicityDateAlreadyDone relies on the caller having begun one with
 * beginTransaction and closing it with commitTransaction. Date filters for forms use the current
 * day, from midnight to 23:59:59.999 in the default time zone.
 */
package apploading.android.app.store;

import android.text.TextUtils;

import apploading.android.app.screens.template.ui.AnswerUi;
import apploading.android.app.screens.template.ui.AnswerValueUi;
import apploading.android.app.screens.template.ui.ExtraInfoUi;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.screens.template.ui.ReportUi;
import apploading.android.app.screens.template.ui.SectionUi;
import apploading.android.app.screens.template.views.timeevent.TimeEvent;
import apploading.domain.form.FormItem;
import apploading.domain.media.MediaCache;
import apploading.domain.schedule.Schedule;
import apploading.domain.template.Answer;
import apploading.domain.template.Question;
import apploading.domain.template.Section;
import apploading.domain.template.Template;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

public class RealmDatasource {

    private static final String LOCAL_ID = "localId";
    private Realm realm;

    @Inject
    public RealmDatasource(Realm realm) {
        this.realm = realm;
    }

    public Realm getRealm() {
        return realm;
    }

    /**
     * Must be paired with commitTransaction on the same instance; Realm only allows writes between
     * the two calls.
     */
    public void beginTransaction() {
        realm.beginTransaction();
    }

    public void commitTransaction() {
        realm.commitTransaction();
    }

    /**
     * Replaces the instance every later call without a Realm argument uses; results already
     * returned stay tied to the old instance.
     */
    public void setRealm(Realm realm) {
        this.realm = realm;
    }

    public void saveTemplate(final Template template) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Inserts the template or overwrites the stored object with the same primary key;
                // Realm requires the class to have a primary key for this call.
                realm.copyToRealmOrUpdate(template);
            }
        });
    }

    public void saveNewAndUpdatedSchedules(final List<Schedule> schedules) {
        realm.executeTransaction((realm) -> realm.copyToRealmOrUpdate(schedules));
    }

    public void saveForms(final List<FormItem> formItems) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(formItems);
            }
        });
    }

    /**
     * findFirst returns null when no question has this localId, so callers must handle a missing
     * row.
     */
    public QuestionUi getQuestionFromLocalId(String questionId) {
        RealmQuery<QuestionUi> query = realm.where(QuestionUi.class);
        query.equalTo(LOCAL_ID, questionId);
        return query.findFirst();
    }

    public QuestionUi getQuestionUiFromId(int questionId) {
        return realm.where(QuestionUi.class).equalTo("id", questionId).findFirst();
    }

    public List<QuestionUi> getQuestionsFromReport(Realm realm, String reportId) {
        return realm.where(QuestionUi.class).equalTo("reportId", reportId).findAll();
    }

    public Section getSection(int id) {
        RealmQuery<Section> query = realm.where(Section.class);
        query.equalTo("id", id);
        return query.findFirst();
    }

    public SectionUi getSectionUi(String localId) {
        RealmQuery<SectionUi> query = realm.where(SectionUi.class);
        query.equalTo(LOCAL_ID, localId);
        return query.findFirst();
    }

    public SectionUi getSectionUiFromSectionId(int id) {
        RealmQuery<SectionUi> query = realm.where(SectionUi.class);
        query.equalTo("id", id);
        return query.findFirst();
    }

    public List<SectionUi> getSectionsFromReport(Realm realm, String reportId) {
        return realm.where(SectionUi.class).equalTo("reportId", reportId).findAll();
    }

    public AnswerValueUi getAnswerValueForQuestion(int questionId, String reportId) {
        RealmQuery<AnswerValueUi> query = realm.where(AnswerValueUi.class);
        query.equalTo("questionId", questionId).and().equalTo("reportId", reportId);
        return query.findFirst();
    }

    public List<Schedule> getAllSchedules() {
        RealmQuery<Schedule> query = realm.where(Schedule.class);
        return query.findAll();
    }

    public List<AnswerValueUi> getAllAnswerValueForQuestion(int questionId, String reportId) {
        RealmQuery<AnswerValueUi> query = realm.where(AnswerValueUi.class);
        query.equalTo("questionId", questionId).and().equalTo("reportId", reportId);
        return query.findAll();
    }

    /**
     * Drops values whose position is -1 and keeps every other value of the report.
     */
    public List<AnswerValueUi> getAllCorrectAnswerValueForReport(String reportId) {
        return realm.where(AnswerValueUi.class).equalTo("reportId", reportId).and().notEqualTo("position", -1).findAll();
    }

    public ExtraInfoUi getExtraInfoForAnswer(String id) {
        RealmQuery<ExtraInfoUi> query = realm.where(ExtraInfoUi.class);
        query.equalTo("answerValueId", id);
        return query.findFirst();
    }

    public SectionUi getSectionUiWithId(int sectionId) {
        RealmQuery<SectionUi> query = realm.where(SectionUi.class);
        query.equalTo("id", sectionId);
        return query.findFirst();
    }

    public ReportUi getReportUi(String reportId) {
        RealmQuery<ReportUi> query = realm.where(ReportUi.class);
        query.equalTo(LOCAL_ID, reportId);
        return query.findFirst();
    }

    public ReportUi getReportUi(Realm realm, String reportId) {
        RealmQuery<ReportUi> query = realm.where(ReportUi.class);
        query.equalTo(LOCAL_ID, reportId);
        return query.findFirst();
    }

    /**
     * Keeps a form when its activationDate is today and not later than now, or when its
     * periodicityType is "always" whatever the date. Example at 14:00: a form activated at 09:00
     * today is kept, one at 18:00 today is not yet kept, one from yesterday is kept only if it is
     * "always"; results sort by text ascending.
     */
    public List<FormItem> getFormsForToday() {
        Calendar calendar = Calendar.getInstance();
        return realm.where(FormItem.class)
                .beginGroup()
                .beginGroup()
                .between("activationDate",
                        getFirstHourFromToday(),
                        getLastHourFromToday())
                .lessThanOrEqualTo("activationDate", calendar.getTime())
                .endGroup()
                .or()
                .equalTo("periodicityType", "always")
                .endGroup()
                .sort("text", Sort.ASCENDING)
                .findAll();
    }

    /**
     * The two branches together match any activationDate from midnight today onward, so a form
     * activated yesterday gives false and one due next week gives true, as long as periodicityId
     * matches.
     */
    public boolean hasPeriodicityFormsScheduled(int periodicityId) {
        Calendar calendar = Calendar.getInstance();
        RealmResults<FormItem> formsWithPeriodicity = realm.where(FormItem.class)
                .equalTo("periodicityId", periodicityId)
                .beginGroup()
                .beginGroup()
                .between("activationDate",
                        getFirstHourFromToday(),
                        getLastHourFromToday())
                .lessThanOrEqualTo("activationDate", calendar.getTime())
                .endGroup()
                .or()
                .greaterThanOrEqualTo("activationDate", calendar.getTime())
                .endGroup()
                .findAll();

        return !formsWithPeriodicity.isEmpty();
    }

    /**
     * True only when there are no ReportUi rows at all.
     */
    public boolean areTemplatesSync() {
        List<ReportUi> reportUis = realm.where(ReportUi.class).findAll();
        return reportUis.size() == 0;
    }

    public List<Template> getTemplates() {
        return realm.where(Template.class).findAll();
    }

    public Template getTemplateFromId(int templateId){
        return realm.where(Template.class)
                .equalTo("id", templateId)
                .findFirst();
    }

    /**
     * An answerId of 0 matches on questionId alone and returns the first time event found for that
     * question.
     */
    public TimeEvent getTimeEvent(int questionId, int answerId) {
        if (answerId != 0) {
            return realm.where(TimeEvent.class)
                    .equalTo("questionId", questionId)
                    .and().equalTo("answerId", answerId).findFirst();
        } else {
            return realm.where(TimeEvent.class)
                    .equalTo("questionId", questionId)
                    .findFirst();
        }
    }

    public Schedule getScheduleFromId(int scheduleId) {
        return realm.where(Schedule.class).equalTo("id", scheduleId).findFirst();
    }

    public Schedule getScheduleFromTemplateId(int templateId) {
        return realm.where(Schedule.class).equalTo("templateId", templateId).findFirst();
    }

    public List<FormItem> getFormFromScheduleId(int scheduleId){
        return realm.where(FormItem.class).equalTo("scheduleId", scheduleId).findAll();
    }

    public FormItem getFormItemFromId(String formItemId){
        return realm.where(FormItem.class).equalTo("id", formItemId).findFirst();
    }

    public AnswerUi getAnswerUiFromId(int answerId){
        return realm.where(AnswerUi.class).equalTo("id", answerId).findFirst();
    }

    public List<AnswerValueUi> getAnswerValuesWithExtraInfoFromReport(Realm realm, String reportId){
        return realm.where(AnswerValueUi.class).equalTo("reportId", reportId).and().isNotNull("extraInfo").findAll();
    }

    public List<FormItem> getFormsFromTemplateId(int templateId){
        return realm.where(FormItem.class).equalTo("templateId", templateId).findAll();
    }

    public ReportUi getFormReport(String formItemId){
        return realm.where(ReportUi.class).equalTo("formId", formItemId).findFirst();
    }

    /**
     * A missing report is skipped without error; otherwise its state is set inside the
     * transaction.
     */
    public void setReportToPendingSync(final String reportId){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ReportUi report = realm.where(ReportUi.class).equalTo("localId", reportId).findFirst();
                if(report != null){
                    report.setState("PENDING_SYNC");
                }
            }
        });
    }

    /**
     * Removes every object of every class in this Realm in one transaction.
     */
    public void deleteAllDataBase() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.deleteAll();
            }
        });
    }

    /**
     * Yields midnight at the start of the current day, e.g. called at 14:30 it returns today
     * 00:00:00.000. HOUR and AM_PM are set after HOUR_OF_DAY, so Calendar resolves the hour from
     * them, and 0 AM equals hour 0, giving the same result.
     */
    private Date getFirstHourFromToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.AM_PM, Calendar.AM);
        calendar.setTimeZone(TimeZone.getDefault());
        return calendar.getTime();
    }

    /**
     * Yields the last millisecond of the current day: 11 PM set last resolves to hour 23, so 14:30
     * becomes today 23:59:59.999.
     */
    private Date getLastHourFromToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        calendar.set(Calendar.HOUR, 11);
        calendar.set(Calendar.AM_PM, Calendar.PM);
        calendar.setTimeZone(TimeZone.getDefault());
        return calendar.getTime();
    }

    public void deletePreviousFormsFromScheduleId(int scheduleId) {
        realm.executeTransaction((realm) -> realm.where(FormItem.class)
                .equalTo("scheduleId", scheduleId)
                .findAll()
                .deleteAllFromRealm());
    }

    /**
     * Removes all stored FormItem and Schedule objects.
     */
    public void deleteDeprecatedTimeZoneFormsAndSchedules() {
        // Forms and schedules are cleared in two separate transactions, so if the second fails the
        // forms are already gone.
        realm.executeTransaction((realm) -> realm.where(FormItem.class)
                .findAll()
                .deleteAllFromRealm());

        realm.executeTransaction((realm) -> realm.where(Schedule.class)
                .findAll()
                .deleteAllFromRealm());
    }

    public List<Question> getQuestionsWithDownloadedMedia() {
        return realm.where(Question.class).equalTo("isMediaQuestion", true).and().isNotNull("localPath").findAll();
    }

    /**
     * Expects a stored template with this id. Only one level of nested sections is walked here,
     * and each inner section's questions are collected before those of its parent.
     */
    public List<Question> getTemplateMediasPendingToDownload(int templateId) {
        Template template = realm.where(Template.class).equalTo("id", templateId).findFirst();
        List<Question> medias = new ArrayList<>();
        for (Section section : template.getSections()) {
            for (Section innerSection : section.getSections()) {
                addMediaQuestionsPendingToDownload(medias, innerSection);
            }
            addMediaQuestionsPendingToDownload(medias, section);
        }
        return medias;
    }

    /**
     * A question counts as pending when it is a media question with a non-empty media value and an
     * empty localPath. Sections attached to answers are followed recursively to any depth, and
     * null questions and answers are skipped.
     */
    private void addMediaQuestionsPendingToDownload(List<Question> questions, Section section) {
        if (section.getQuestions() == null || section.getQuestions().isEmpty()){
            return;
        }

        for (Question question : section.getQuestions()) {
            if (question != null) {
                if (question.isMediaQuestion() && !TextUtils.isEmpty(question.getMedia()) && TextUtils.isEmpty(question.getLocalPath())) {
                    questions.add(question);
                }
                for (Answer answer : question.getAnswers()) {
                    if (answer != null) {
                        if (answer.getSection() != null) {
                            addMediaQuestionsPendingToDownload(questions, answer.getSection());
                        }
                    }
                }
            }
        }
    }

    public List<AnswerValueUi> getAnswerValuesFromReport(Realm realm, String reportId) {
        return realm.where(AnswerValueUi.class).equalTo("reportId", reportId).findAll();
    }

    public Question getQuestionFromId(int questionId) {
        RealmQuery<Question> query = realm.where(Question.class);
        query.equalTo("id", questionId);
        return query.findFirst();
    }

    /**
     * Deletes every form sharing the schedule, periodicity id and periodicity date of the given
     * item, itself included. No transaction is opened here, so the caller must already be inside
     * one or Realm throws.
     */
    public void deleteFormsWithPeriodicityDateAlreadyDone(FormItem formItem) {
        RealmResults<FormItem> items = realm.where(FormItem.class)
                .equalTo("scheduleId", formItem.getScheduleId())
                .equalTo("periodicityId", formItem.getPeriodicityId())
                .equalTo("periodicityDate", formItem.getPeriodicityDate())
                .findAll();
        items.deleteAllFromRealm();
    }

    public MediaCache getCacheFileFromUrl(String url){
        return realm.where(MediaCache.class).equalTo("url", url).findFirst();
    }

    /**
     * A path counts as used when any stored Question has it as localPath.
     */
    public boolean isFileUsed(String path){
        RealmResults<Question> questions = realm.where(Question.class).equalTo("localPath", path).findAll();
        return (questions != null && !questions.isEmpty());
    }

    /**
     * Removes only the MediaCache rows with this path, in its own transaction; the shown code
     * touches no file on disk.
     */
    public void deleteFileFromCache(String path){
        realm.executeTransaction((realm) -> realm.where(MediaCache.class).equalTo("path", path).findAll().deleteAllFromRealm());
    }
}
