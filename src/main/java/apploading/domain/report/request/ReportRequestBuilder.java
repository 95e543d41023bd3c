/*
 * Turns a locally stored ReportUi into a ReportRequest ready to send. build formats the three
 * times with DateUtils, then loads the report's AnswerValueUi rows from the Realm given to the
 * constructor. It drops rows at position -1 and gives each remaining row its text and a section
 * id. getReportRequest then adds the report's time events and its other fields. Every query goes
 * through that one Realm instance, and because Realm instances are bound to the thread that opened
 * them, the builder must run on that thread.
 */
package apploading.domain.report.request;

import androidx.annotation.NonNull;

import apploading.android.app.screens.template.ui.AnswerValueUi;
import apploading.android.app.screens.template.ui.QuestionUi;
import apploading.android.app.screens.template.ui.ReportUi;
import apploading.android.app.screens.template.ui.SectionUi;
import apploading.android.app.screens.template.views.timeevent.TimeEvent;
import apploading.android.utils.DateUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ReportRequestBuilder {

    /**
     * Shared by build and both lookup helpers; this class neither opens nor closes it.
     */
    private Realm realmForThisThread;

    public ReportRequestBuilder(Realm realmInstance){
        realmForThisThread = realmInstance;
    }

    /**
     * Fetches stored answers by the report's local id, not its template id.
     */
    public ReportRequest build(ReportUi report) {
        String stringElapsedTime = DateUtils.getDateFromMilliseconds(report.getElapsedTime());
        String stringStartTime = DateUtils.getDateFromMilliseconds(report.getStartTime());
        String stringFinishTime = DateUtils.getDateFromMilliseconds(report.getFinishedTime());
        // The query is wrapped in a transaction, and its live results are still read in the loop
        // below on the same Realm after commit.
        realmForThisThread.beginTransaction();
        List<AnswerValueUi> answerValues= realmForThisThread.where(AnswerValueUi.class).equalTo("reportId", report.getLocalId()).findAll();
        realmForThisThread.commitTransaction();
        List<AnswerValuesItem> valuesAnswerItems = new ArrayList<>();
        for(AnswerValueUi answerValueUi : answerValues){
            // Rows whose position is -1 are left out of the request entirely.
            if(answerValueUi.getPosition() == -1){
                continue;
            }
            // Built with ids only; the two helpers below then set text and section, and the
            // section step may query Realm again per row.
            AnswerValuesItem answerValuesItem = new AnswerValuesItem.Builder().withAnswerId(answerValueUi.getAnswerId()).withQuestionId(answerValueUi.getQuestionId()).build();
            setValueItemText(answerValueUi, answerValuesItem);
            setValueItemSection(answerValueUi, answerValuesItem);
            valuesAnswerItems.add(answerValuesItem);
        }

        return getReportRequest(report, stringElapsedTime, stringStartTime, stringFinishTime, valuesAnswerItems);
    }

    @NonNull
    private ReportRequest getReportRequest(ReportUi report, String stringElapsedTime, String stringStartTime, String stringFinishTime, List<AnswerValuesItem> valuesAnswerItems) {
        List<TimeEventRequest> timeEventRequestList = new ArrayList<>();

        // Each TimeEvent becomes one TimeEventRequest with the same answer id, question id, date
        // and type, in the report's order; an empty event list gives an empty, non-null list.
        for (TimeEvent timeEvent : report.getEvents()) {
            TimeEventRequest timeEventRequest = new TimeEventRequest.Builder()
                    .withAnswerId(timeEvent.getAnswerId())
                    .withQuestionId(timeEvent.getQuestionId())
                    .withDate(timeEvent.getDate())
                    .withType(timeEvent.getType()).build();
            timeEventRequestList.add(timeEventRequest);
        }
        return new ReportRequest.Builder().
                withAnswerValues(valuesAnswerItems).
                withElapsedTime(stringElapsedTime).
                withStartedTime(stringStartTime).
                withFinishedTime(stringFinishTime).
                withTemplateId(report.getTemplateId()).
                withPeriodicityId(report.getPeriodicityId()).
                withPeriodicityDate(report.getPeriodicityDate()).
                withEvents(timeEventRequestList).
                withLatitude(report.getLatitude())
                .withLongitude(report.getLongitude()).build();
    }

    /**
     * With extra info present, the text is its image URL, or an empty string if that URL is null,
     * and the answer's own text is ignored; without extra info, the text is the answer's own text.
     */
    private void setValueItemText(AnswerValueUi answerValueUi, AnswerValuesItem item) {
        String stringToReplace = "";
        if(answerValueUi.getExtraInfo() != null) {
            if(answerValueUi.getExtraInfo().getImageUrl() != null) {
                stringToReplace = answerValueUi.getExtraInfo().getImageUrl();
            }
        } else {
            stringToReplace = answerValueUi.getText();
        }
        item.setText(stringToReplace);
    }

    /**
     * For a smart question, the section is the question's parent smart section; otherwise, or when
     * no question with that id is stored, it is the first section whose questions include the id,
     * e.g. question 12 held by section 3 gives 3.
     */
    private void setValueItemSection(AnswerValueUi answerValueUi, AnswerValuesItem item) {

        QuestionUi question = getQuestionUi(realmForThisThread, answerValueUi.getQuestionId());
        int parentId = question != null && question.isSmartQuestion()
                ? question.getParentSmartSection()
                : getSectionIdContainerFromQuestion(realmForThisThread, answerValueUi.getQuestionId());

        item.setSectionId(parentId);
    }

    /**
     * Returns 0 when no section lists the question, so 0 means no containing section was found.
     */
    private int getSectionIdContainerFromQuestion(Realm realmInstance, int questionId) {
        SectionUi sectionUi = realmInstance.where(SectionUi.class).equalTo("questions.id", questionId).findFirst();
        if(sectionUi != null){
            return sectionUi.getId();
        }
        return 0;
    }


    /**
     * Returns null when no stored question has this id, and the caller then falls back to the
     * section lookup.
     */
    private QuestionUi getQuestionUi(Realm realmInstance, int questionId) {
        return realmInstance.where(QuestionUi.class).equalTo("id", questionId).findFirst();
    }

}
