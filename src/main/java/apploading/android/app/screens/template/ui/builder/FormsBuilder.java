/*
 * Turns a schedule's periodicities into dated FormItem entries, each with an activation time and a
 * finish time. buildFormsFromSchedule dispatches each periodicity in turn. Explicit visibility
 * days take priority; random periodicities without them are dropped; otherwise the type string
 * picks the daily, weekly, monthly, custom or always builder. Each builder except
 * buildSingleFormItem starts from buildBasicFormItemFromSchedule, and most take their times from
 * buildBaseCalendarFromHour, which places an hour string on today's date. shouldExcludeToday moves
 * the first daily, weekly or monthly item past today when the last audit began today. The class
 * keeps no state between calls.
 */
package apploading.android.app.screens.template.ui.builder;

import androidx.annotation.NonNull;

import apploading.android.utils.DateUtils;
import apploading.domain.form.FormItem;
import apploading.domain.schedule.PeriodicitiesItem;
import apploading.domain.schedule.Schedule;
import apploading.domain.schedule.VisibilityByDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class FormsBuilder {

    @Inject
    public FormsBuilder() {
    }

    /**
     * Builds the {@link FormItem}s for every periodicity of the given {@link Schedule}.
     *
     * @param schedule
     * @return - the list of {@link FormItem} built from the given {@link Schedule}
     */
    public List<FormItem> buildFormsFromSchedule(Schedule schedule) {
        // The result starts empty, so a null schedule, or one whose periodicities are all skipped,
        // yields an empty list rather than null.
        List<FormItem> formItems = new ArrayList<>();
        if (schedule != null) {
            for (PeriodicitiesItem periodicity : schedule.getPeriodicities()) {
                if (periodicity == null) {
                    continue;
                }
                // A periodicity with visibility days goes to buildVisibilityByDayFormItems
                // whatever its type or random flag.
                if (periodicity.getVisibilityByDay() == null || periodicity.getVisibilityByDay().isEmpty()) {
                    // Random periodicities are only built from visibility days, so with none they
                    // produce no items.
                    if (periodicity.isRandom()) {
                        continue;
                    }

                    boolean shouldExcludeToday = shouldExcludeToday(periodicity);
                    switch (periodicity.getType()) {
                        case "diary":
                            formItems.addAll(buildDailyFormItems(schedule, periodicity, shouldExcludeToday));
                            break;
                        case "weekly":
                            formItems.addAll(buildWeeklyFormItems(schedule, periodicity, shouldExcludeToday));
                            break;
                        case "monthly":
                            formItems.addAll(buildMonthlyFormItems(schedule, periodicity, shouldExcludeToday));
                            break;
                        case "custom":
                            formItems.addAll(buildCustomFormItem(schedule, periodicity));
                            break;
                        case "always":
                            formItems.add(buildAlwaysFormItem(schedule, periodicity));
                            break;
                        // Any other type string adds nothing for this periodicity.
                        default:
                            break;
                    }
                } else {
                    formItems.addAll(buildVisibilityByDayFormItems(schedule, periodicity));
                }
            }
        }
        return formItems;
    }

    /**
     * Returns true only when the last audit's start time parses and falls on the current local
     * day. No last audit, or any exception while parsing, gives false, so today stays included.
     */
    private boolean shouldExcludeToday(PeriodicitiesItem periodicity) {
        if (periodicity.getLastAudit() == null) {
            return false;
        }
        try {
            Date startedTime = DateUtils.getDateFromString(periodicity.getLastAudit().startedTime);
            Calendar lastCalendar = Calendar.getInstance();
            lastCalendar.setTime(startedTime);
            return DateUtils.isSameDay(Calendar.getInstance(Locale.getDefault()), lastCalendar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private FormItem buildAlwaysFormItem(Schedule schedule, PeriodicitiesItem periodicity) {
        FormItem formItem = buildBasicFormItemFromSchedule(schedule, periodicity);
        // A null activation date marks this single item as having no start time. No finish date is
        // set here.
        formItem.setActivationDate(null);
        return formItem;
    }

    /**
     * Builds 62 consecutive daily items. Example: not excluded, hour 08:00:00 and no end hour
     * gives today from 08:00:00 to 23:59:59, then tomorrow, and so on up to 61 days ahead. When
     * today is excluded, the whole run shifts to start tomorrow and end 62 days ahead.
     */
    private List<FormItem> buildDailyFormItems(Schedule schedule, PeriodicitiesItem dailyPeriodicity, boolean shouldExcludeToday) {
        List<FormItem> formItems = new ArrayList<>();
        // Both calendars advance in step, so each item's activation and finish stay on the same
        // day.
        Calendar activationCalendar = buildBaseCalendarFromHour(dailyPeriodicity.getHour(), false);
        Calendar finishCalendar = buildBaseCalendarFromHour(dailyPeriodicity.getEndHour(), true);

        for (int i = 0; i < 62; i++) {
            // Today is only skipped when excluded; every later item moves one day ahead
            activationCalendar.add(Calendar.DAY_OF_MONTH, shouldExcludeToday ? 1 : 0);
            finishCalendar.add(Calendar.DAY_OF_MONTH, shouldExcludeToday ? 1 : 0);
            FormItem dailyFormItem = buildBasicFormItemFromSchedule(schedule, dailyPeriodicity);
            dailyFormItem.setActivationDate(activationCalendar.getTime());
            dailyFormItem.setFinishDate(finishCalendar.getTime());

            formItems.add(dailyFormItem);
            shouldExcludeToday = true;
        }
        return formItems;
    }

    /**
     * Builds 8 items seven days apart on the periodicity's day of week, whose value is passed
     * straight to Calendar.DAY_OF_WEEK.
     */
    private List<FormItem> buildWeeklyFormItems(Schedule schedule, PeriodicitiesItem weeklyPeriodicity, boolean shouldExcludeToday) {
        List<FormItem> formItems = new ArrayList<>();
        Calendar activationCalendar = buildBaseCalendarFromHour(weeklyPeriodicity.getHour(), false);
        // Setting DAY_OF_WEEK resolves within the current calendar week, so the first date is that
        // weekday of this week and may be earlier than today.
        activationCalendar.set(Calendar.DAY_OF_WEEK, weeklyPeriodicity.getDayOfWeek());
        Calendar finishCalendar = buildBaseCalendarFromHour(weeklyPeriodicity.getEndHour(), true);
        finishCalendar.set(Calendar.DAY_OF_WEEK, weeklyPeriodicity.getDayOfWeek());
        // The first step is 7 days only when today is excluded. After the first item, daysToAdd
        // stays at 7.
        int daysToAdd = shouldExcludeToday ? 7 : 0;
        for (int i = 0; i < 8; i++) {
            activationCalendar.add(Calendar.DAY_OF_MONTH, daysToAdd);
            finishCalendar.add(Calendar.DAY_OF_MONTH, daysToAdd);
            FormItem weeklyFormItem = buildBasicFormItemFromSchedule(schedule, weeklyPeriodicity);
            weeklyFormItem.setActivationDate(activationCalendar.getTime());
            weeklyFormItem.setFinishDate(finishCalendar.getTime());

            formItems.add(weeklyFormItem);
            daysToAdd = 7;
        }
        return formItems;
    }

    /**
     * Builds two items on the periodicity's day of month: this month and next, or next month and
     * the one after when today is excluded.
     */
    private List<FormItem> buildMonthlyFormItems(Schedule schedule, PeriodicitiesItem monthlyPeriodicity, boolean shouldExcludeToday) {
        List<FormItem> formItems = new ArrayList<>();
        Calendar activationCalendar = buildBaseCalendarFromHour(monthlyPeriodicity.getHour(), false);
        // The default lenient Calendar rolls an out-of-range day over. For example, day 31 in a
        // 30-day month lands on the 1st of the following month.
        activationCalendar.set(Calendar.DAY_OF_MONTH, monthlyPeriodicity.getMonthDay());
        Calendar finishCalendar = buildBaseCalendarFromHour(monthlyPeriodicity.getEndHour(), true);
        finishCalendar.set(Calendar.DAY_OF_MONTH, monthlyPeriodicity.getMonthDay());
        for (int i = 0; i < 2; i++) {
            // Adding a month clamps the day to the target month's length. For example, 31 January
            // plus one month becomes the last day of February.
            activationCalendar.add(Calendar.MONTH, shouldExcludeToday ? 1 : 0);
            finishCalendar.add(Calendar.MONTH, shouldExcludeToday ? 1 : 0);
            FormItem monthlyFormItem = buildBasicFormItemFromSchedule(schedule, monthlyPeriodicity);
            monthlyFormItem.setActivationDate(activationCalendar.getTime());
            monthlyFormItem.setFinishDate(finishCalendar.getTime());

            formItems.add(monthlyFormItem);
            shouldExcludeToday = true;
        }
        return formItems;
    }

    /**
     * Builds one item on the date parsed from getDateAt, taking the time of day from hour and
     * endHour, so both times land on that same date.
     */
    private List<FormItem> buildCustomFormItem(Schedule schedule, PeriodicitiesItem customPeriodicity) {
        List<FormItem> formItems = new ArrayList<>();
        Calendar activationCalendar = buildBaseCalendarFromHour(customPeriodicity.getHour(), false);
        Calendar finishCalendar = buildBaseCalendarFromHour(customPeriodicity.getEndHour(), true);

        Date dateFromString = DateUtils.getDateFromString(customPeriodicity.getDateAt());
        Calendar customCalendarDate = Calendar.getInstance();
        customCalendarDate.setTime(dateFromString);
        FormItem customFormItem = buildBasicFormItemFromSchedule(schedule, customPeriodicity);

        // One calendar is reused here. The activation time is applied and read with getTime before
        // the finish time overwrites it, so this order must be kept.
        customCalendarDate.set(Calendar.HOUR_OF_DAY, activationCalendar.get(Calendar.HOUR_OF_DAY));
        customCalendarDate.set(Calendar.MINUTE, activationCalendar.get(Calendar.MINUTE));
        customCalendarDate.set(Calendar.SECOND, activationCalendar.get(Calendar.SECOND));
        customFormItem.setActivationDate(customCalendarDate.getTime());

        customCalendarDate.set(Calendar.HOUR_OF_DAY, finishCalendar.get(Calendar.HOUR_OF_DAY));
        customCalendarDate.set(Calendar.MINUTE, finishCalendar.get(Calendar.MINUTE));
        customCalendarDate.set(Calendar.SECOND, finishCalendar.get(Calendar.SECOND));
        customFormItem.setFinishDate(customCalendarDate.getTime());

        // The type is set to custom here, after buildBasicFormItemFromSchedule has copied the
        // periodicity's type.
        customFormItem.setPeriodicityType("custom");
        formItems.add(customFormItem);
        return formItems;
    }

    /**
     * Builds one item per visibility-day entry. Each item's date comes from its entry's visibility
     * date, and its times come from the entry's own hour and end hour rather than the
     * periodicity's.
     */
    private List<FormItem> buildVisibilityByDayFormItems(Schedule schedule, PeriodicitiesItem periodicity) {
        List<FormItem> formItems = new ArrayList<>();
        for (VisibilityByDay visibilityByDay : periodicity.getVisibilityByDay()) {
            FormItem itemByVisibilityDay = buildBasicFormItemFromSchedule(schedule, periodicity);

            // DateUtils turns the visibility date string into milliseconds. Its hour, minute and
            // second are then overwritten below.
            long visibilityDate = DateUtils.getMillisFromDateWithoutHours(visibilityByDay.getVisibilityDate());
            Calendar visibilityCalendar = Calendar.getInstance();
            visibilityCalendar.setTimeInMillis(visibilityDate);

            Calendar activationCalendar = buildBaseCalendarFromHour(visibilityByDay.getHour(), false);
            Calendar finishCalendar = buildBaseCalendarFromHour(visibilityByDay.getEndHour(), true);

            visibilityCalendar.set(Calendar.HOUR_OF_DAY, activationCalendar.get(Calendar.HOUR_OF_DAY));
            visibilityCalendar.set(Calendar.MINUTE, activationCalendar.get(Calendar.MINUTE));
            visibilityCalendar.set(Calendar.SECOND, activationCalendar.get(Calendar.SECOND));
            itemByVisibilityDay.setActivationDate(visibilityCalendar.getTime());

            visibilityCalendar.set(Calendar.HOUR_OF_DAY, finishCalendar.get(Calendar.HOUR_OF_DAY));
            visibilityCalendar.set(Calendar.MINUTE, finishCalendar.get(Calendar.MINUTE));
            visibilityCalendar.set(Calendar.SECOND, finishCalendar.get(Calendar.SECOND));
            itemByVisibilityDay.setFinishDate(visibilityCalendar.getTime());
            // Only this path copies the periodicity date, the visibility date and the random flag
            // onto the item.
            itemByVisibilityDay.setPeriodicityDate(visibilityByDay.getPeriodicityDate());
            itemByVisibilityDay.setVisibilityDate(visibilityByDay.getVisibilityDate());
            itemByVisibilityDay.setRandom(periodicity.isRandom());
            formItems.add(itemByVisibilityDay);
        }
        return formItems;
    }

    /**
     * Gives an item holding only what the FormItem constructor takes from the schedule. No
     * periodicity id, type or dates are set here.
     */
    public FormItem buildSingleFormItem(Schedule schedule) {
        return new FormItem(schedule);
    }

    /**
     * Builds a calendar for today at the given time. Without a time, the start of the day
     * is used, or the end of the day when building a finish calendar.
     *
     * @param hourString
     * @param isFinish
     * @return
     */
    @NonNull
    private Calendar buildBaseCalendarFromHour(String hourString, boolean isFinish) {
        Date hour;
        if (hourString != null) {
            hour = DateUtils.getTimeFromString(hourString);
        } else if (!isFinish) {
            hour = DateUtils.getTimeFromString("00:00:00");
        } else {
            hour = DateUtils.getTimeFromString("23:59:59");
        }
        Calendar hourCalendar = Calendar.getInstance();
        hourCalendar.setTime(hour);
        // Only hour, minute and second come from the parsed time; the date and the milliseconds
        // stay those of the current moment. Example: "14:30:00" gives today at 14:30:00 plus the
        // current milliseconds.
        final Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hourCalendar.get(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, hourCalendar.get(Calendar.MINUTE));
        cal.set(Calendar.SECOND, hourCalendar.get(Calendar.SECOND));

        return cal;
    }

    @NonNull
    private FormItem buildBasicFormItemFromSchedule(Schedule schedule, PeriodicitiesItem periodicity) {
        FormItem formItem = new FormItem(schedule);
        formItem.setPeriodicityId(periodicity.getId());
        formItem.setPeriodicityType(periodicity.getType());
        return formItem;
    }
}
