/*
 * Shared string codes: the first five name a periodicity type, and the last seven are the week-day
 * codes that PeriodicitiesItem.getDayOfWeek matches.
 */
package apploading.domain.schedule;

public class PeriodicityType {
    public static final String ALWAYS = "always";
    public static final String DIARY = "diary";
    public static final String WEEKLY = "weekly";
    public static final String MONTHLY = "monthly";
    public static final String CUSTOM = "custom";

    public static final String MONDAY = "M";
    public static final String TUESDAY = "T";
    public static final String WEDNESDAY = "W";
    /**
     * Matching is on the whole string, so "Th" and "Su" stay distinct from "T" and "S".
     */
    public static final String THURSDAY = "Th";
    public static final String FRIDAY = "F";
    public static final String SATURDAY = "S";
    public static final String SUNDAY = "Su";
}
