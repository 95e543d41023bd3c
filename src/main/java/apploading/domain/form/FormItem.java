/*
 * Stores one form that a user is scheduled to answer, as a Realm object keyed by a string id. An
 * item is usually built from a Schedule, which supplies its title, schedule id and template id,
 * while the constructor adds a random UUID key. Periodicity, activation, finish and visibility
 * details, the icon URL, alarm id, user and started flag are set afterwards through setters.
 */
package apploading.domain.form;

import android.text.TextUtils;
import android.webkit.URLUtil;

import apploading.domain.schedule.Schedule;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.UUID;

/**
 * Class representing form to be answered by patient.
 */
public class FormItem  extends RealmObject{

    /**
     * The primary key must be unique. The Schedule constructor draws a random UUID, while the
     * no-argument path leaves it null until setId is called.
     */
    @PrimaryKey
    private String id;
    private int scheduleId;
    private int templateId;
    private int userId;
    private String text;
    private String initials;

    private int periodicityId;
    private String periodicityType;
    /**
     * These are held as Date, whereas periodicityDate and visibilityDate are plain strings whose
     * format this class never checks.
     */
    private Date activationDate;
    private boolean isStarted;
    private String alarmId;

    private String urlIcon;
    private Date finishDate;
    private String periodicityDate;
    private boolean isRandom;
    private String visibilityDate;

    /**
     * Realm uses this constructor; the item starts as not started and every other field keeps its
     * default.
     */
    public FormItem() {
        isStarted = false;
    }

    /**
     * Two items built from the same schedule get different ids, so they are distinct records by
     * key. userId and the periodicity fields stay at 0 or null here until set.
     */
    public FormItem(Schedule schedule) {
        isStarted = false;
        this.id = UUID.randomUUID().toString();
        this.text = schedule.getTitle();
        this.scheduleId = schedule.getId();
        this.templateId = schedule.getTemplateId();
        this.isStarted = false;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPeriodicityId() {
        return periodicityId;
    }

    public void setPeriodicityId(int periodicityId) {
        this.periodicityId = periodicityId;
    }

    public String getPeriodicityType() {
        return periodicityType;
    }

    public void setPeriodicityType(String periodicityType) {
        this.periodicityType = periodicityType;
    }

    public Date getActivationDate() {
        return activationDate;
    }

    public void setActivationDate(Date activationDate) {
        this.activationDate = activationDate;
    }

    public boolean isStarted() {
        return isStarted;
    }

    public void setStarted(boolean started) {
        isStarted = started;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getUrlIcon() {
        return urlIcon;
    }

    /**
     * True only when the URL is non-empty and URLUtil.isValidUrl accepts it: null or "" give
     * false, and so does a bare "icon.png" with no scheme.
     */
    public boolean isUrlIconValid() {
        return !TextUtils.isEmpty(urlIcon) && URLUtil.isValidUrl(urlIcon);
    }

    public void setUrlIcon(String urlIcon) {
        this.urlIcon = urlIcon;
    }

    public Date getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }

    public String getPeriodicityDate() {
        return periodicityDate;
    }

    public void setPeriodicityDate(String periodicityDate) {
        this.periodicityDate = periodicityDate;
    }

    /**
     * Defaults to false, since neither constructor sets it.
     */
    public boolean isRandom() {
        return isRandom;
    }

    public void setRandom(boolean random) {
        isRandom = random;
    }

    public String getVisibilityDate() {
        return visibilityDate;
    }

    public void setVisibilityDate(String visibilityDate) {
        this.visibilityDate = visibilityDate;
    }
}
