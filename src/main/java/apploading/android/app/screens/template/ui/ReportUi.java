/*
 * Keeps one filled-in report as a Realm record. It holds the ids of the schedule, template,
 * periodicity and form it belongs to, a state string, timing values, coordinates, and lists of
 * sections, time events and extra infos. The no-argument constructor gives every new report a
 * random UUID primary key and empty lists, so callers can add sections and events without null
 * checks. toString prints every field, nested lists included.
 */
package apploading.android.app.screens.template.ui;

import apploading.android.app.screens.template.views.timeevent.TimeEvent;
import apploading.android.utils.RealmUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class ReportUi extends RealmObject implements RealmUtils.IRealmCascade {
    /**
     * Primary key, filled with a random UUID by the constructor. setLocalId can replace it, and
     * any value it sets must stay unique among reports.
     */
    @PrimaryKey
    private String localId; //UUID

    public RealmList<SectionUi> getSections() {
        return sections;
    }

    public void setSections(RealmList<SectionUi> sections) {
        this.sections = sections;
    }

    /**
     * Ordered sections of the report, created empty by the constructor and stored as whatever list
     * is passed to setSections.
     */
    private RealmList<SectionUi> sections;

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    private String state;

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    private int scheduleId;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    /**
     * Plain long values. This class does no arithmetic on them, so the caller decides their unit
     * and any link between start, elapsed and finished times.
     */
    private long startTime;
    private long elapsedTime;

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    private int templateId;

    public RealmList<ExtraInfoUi> getExtraInfos() {
        return extraInfos;
    }

    public void setExtraInfos(RealmList<ExtraInfoUi> extraInfos) {
        this.extraInfos = extraInfos;
    }

    private RealmList<ExtraInfoUi> extraInfos;

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    private String templateType;

    public int getPeriodicityId() {
        return periodicityId;
    }

    public void setPeriodicityId(int periodicityId) {
        this.periodicityId = periodicityId;
    }

    private int periodicityId;

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    private String formId;

    public long getFinishedTime() {
        return finishedTime;
    }

    public void setFinishedTime(long finishedTime) {
        this.finishedTime = finishedTime;
    }

    private long finishedTime;

    public RealmList<TimeEvent> getEvents() {
        return events;
    }

    public void setEvents(RealmList<TimeEvent> events) {
        this.events = events;
    }

    /**
     * Time events logged for the report, created empty by the constructor.
     */
    private RealmList<TimeEvent> events;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Coordinates are kept as strings, so parsing and formatting are left to callers.
     */
    private String latitude;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    private String longitude;

    @Override
    public String toString() {
        // Builds the text by concatenation. The lists print through their own toString, so a
        // report with many sections or events yields a long string.
        return "ReportUi{" +
                "localId='" + localId + '\'' +
                ", formId='" + formId + '\'' +
                ", scheduleId=" + scheduleId +
                ", templateId=" + templateId +
                ", periodicityId=" + periodicityId +
                ", periodicityDate='" + periodicityDate + '\'' +
                ", templateType='" + templateType + '\'' +
                ", state='" + state + '\'' +
                ", startTime=" + startTime +
                ", elapsedTime=" + elapsedTime +
                ", finishedTime=" + finishedTime +
                ", sections=" + sections +
                ", events=" + events +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", extraInfos=" + extraInfos +
                '}';
    }

    public String getPeriodicityDate() {
        return periodicityDate;
    }

    public void setPeriodicityDate(String periodicityDate) {
        this.periodicityDate = periodicityDate;
    }

    private String periodicityDate;

    /**
     * Realm needs a public no-argument constructor, and this one also sets the key and the lists
     * so a report can be used before it is saved.
     */
    public ReportUi() {
        sections = new RealmList<>();
        events = new RealmList<>();
        this.extraInfos = new RealmList<>();
        // A fresh UUID for each instance, so two new reports in practice never share a key unless
        // setLocalId changes one.
        localId = UUID.randomUUID().toString();
    }
}
