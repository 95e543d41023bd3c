/*
 * Declares Realm get and set pairs for a stored report: template, periodicity and schedule ids,
 * location, timing values and a state String, plus linked lists of sections, time events and extra
 * infos.
 */
package io.realm;

import apploading.android.app.screens.template.ui.ExtraInfoUi;
import apploading.android.app.screens.template.ui.SectionUi;
import apploading.android.app.screens.template.views.timeevent.TimeEvent;

public interface apploading_android_app_screens_template_ui_ReportUiRealmProxyInterface {
    public String realmGet$localId();
    public void realmSet$localId(String value);
    public int realmGet$templateId();
    public void realmSet$templateId(int value);
    public String realmGet$formId();
    public void realmSet$formId(String value);
    public int realmGet$periodicityId();
    public void realmSet$periodicityId(int value);
    public String realmGet$periodicityDate();
    public void realmSet$periodicityDate(String value);
    public int realmGet$scheduleId();
    public void realmSet$scheduleId(int value);
    /**
     * Latitude and longitude are kept as Strings, so any numeric use has to parse them first.
     */
    public String realmGet$latitude();
    public void realmSet$latitude(String value);
    public String realmGet$longitude();
    public void realmSet$longitude(String value);
    /**
     * elapsedTime, startTime and finishedTime are longs; this interface does not fix their unit.
     */
    public long realmGet$elapsedTime();
    public void realmSet$elapsedTime(long value);
    public String realmGet$templateType();
    public void realmSet$templateType(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public long realmGet$startTime();
    public void realmSet$startTime(long value);
    /**
     * These three RealmList fields link whole objects, so a report reaches its sections, events
     * and extra infos directly rather than through id numbers.
     */
    public RealmList<SectionUi> realmGet$sections();
    public void realmSet$sections(RealmList<SectionUi> value);
    public RealmList<TimeEvent> realmGet$events();
    public void realmSet$events(RealmList<TimeEvent> value);
    public RealmList<ExtraInfoUi> realmGet$extraInfos();
    public void realmSet$extraInfos(RealmList<ExtraInfoUi> value);
    public long realmGet$finishedTime();
    public void realmSet$finishedTime(long value);
}
