/*
 * Realm-stored rule for when something recurs: a type code from PeriodicityType, with an hour, a
 * week day and a month day, plus an optional time window, a date range, a per-day visibility list
 * and the last audit. The four-argument constructor draws a negative local id. The no-argument
 * one, which Realm requires, sets nothing, so id stays 0. getDayOfWeek turns the stored week-day
 * code into a java.util.Calendar day constant for date arithmetic.
 */
package apploading.domain.schedule;

import java.util.Calendar;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PeriodicitiesItem extends RealmObject {
    @PrimaryKey
    private int id;

    private String type;
    private String hour;
    private String weekDay;
    /**
     * Holds 0 when no month day was given, since it is a primitive int.
     */
    private int monthDay;
    private String activeTime;
    private String endHour;
    private String startDate;
    private String endDate;
    private String dateAt;
    private boolean isRandom;
    /**
     * This field has no setter, and neither does isRandom, so on items built with these
     * constructors they stay null and false.
     */
    private RealmList<VisibilityByDay> visibilityByDay;
    private LastAudit lastAudit;

    public PeriodicitiesItem() {
    }

    /**
     * The other fields (active time, end hour, the dates, the visibility list and lastAudit) stay
     * null until their setters run.
     */
    public PeriodicitiesItem(String type, String hour, String weekDay, int monthDay) {
        this.id = generateUniqueId();
        this.type = type;
        this.hour = hour;
        this.weekDay = weekDay;
        this.monthDay = monthDay;
    }

    /**
     * Math.random() is in [0, 1); this gives -1 to -Integer.MAX_VALUE, e.g. 0.5 gives -1073741824.
     * Below the server's ids, a local item never replaces one of them, and the range is wide
     * enough that two local ones all but never meet.
     */
    private int generateUniqueId() {
        return -1 - (int) (Math.random() * Integer.MAX_VALUE);
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getHour() {
        return hour;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public int getMonthDay() {
        return monthDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public void setMonthDay(int monthDay) {
        this.monthDay = monthDay;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public String getEndHour() {
        return endHour;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Matching is exact and case-sensitive, so "Th" gives Calendar.THURSDAY (5), while "th" or any
     * unknown code falls through to Monday, just as a null weekDay does.
     */
    public int getDayOfWeek() {
        // The null check must come first, because a switch on a null String throws
        // NullPointerException.
        if (weekDay == null) {
            return Calendar.MONDAY;
        }

        switch (weekDay) {
            case PeriodicityType.MONDAY:
                return Calendar.MONDAY;
            case PeriodicityType.TUESDAY:
                return Calendar.TUESDAY;
            case PeriodicityType.WEDNESDAY:
                return Calendar.WEDNESDAY;
            case PeriodicityType.THURSDAY:
                return Calendar.THURSDAY;
            case PeriodicityType.FRIDAY:
                return Calendar.FRIDAY;
            case PeriodicityType.SATURDAY:
                return Calendar.SATURDAY;
            case PeriodicityType.SUNDAY:
                return Calendar.SUNDAY;
        }
        return Calendar.MONDAY;
    }

    public String getDateAt() {
        return dateAt;
    }

    public void setDateAt(String dateAt) {
        this.dateAt = dateAt;
    }

    public boolean isRandom() {
        return isRandom;
    }

    public RealmList<VisibilityByDay> getVisibilityByDay() {
        return visibilityByDay;
    }

    public LastAudit getLastAudit() {
        return lastAudit;
    }

}
