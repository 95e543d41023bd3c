/*
 * Turns schedules parsed from JSON by Gson into dated form items through FormsBuilder, and checks
 * the dates and times produced for each periodicity type. The expected dates are computed from one
 * Calendar read when the test is created, using the same local formatting as the assertions. The
 * tests cover plain types, the effect of an audit started today versus yesterday, and explicit
 * visibility days, which replace the type's own dates.
 */
package apploading.android.app.screens.template.ui.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import apploading.android.utils.DateUtils;
import apploading.domain.form.FormItem;
import apploading.domain.schedule.Schedule;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.Test;

public class FormsBuilderTest {

    /**
     * Every periodicity using these hours expects its activation at 08:30:00 and its finish at
     * 20:15:00 on the same day.
     */
    private static final String HOURS = "\"hour\": \"08:30:00\", \"endHour\": \"20:15:00\"";

    /** Today, read once per test, so that a test running across midnight expects one day. */
    private final Calendar today = Calendar.getInstance();

    @Test
    public void eachPeriodicityTypeGivesItsDatedForms() {
        String inThreeDays = day(3);
        // Seven periodicities and a trailing null element. The random diary (6), the yearly one
        // (7) and the null entry are expected to produce no forms.
        List<FormItem> forms = build("{\"id\": 1, \"type\": \"diary\", " + HOURS + "},"
                + "{\"id\": 2, \"type\": \"weekly\", \"weekDay\": \"Su\", " + HOURS + "},"
                + "{\"id\": 3, \"type\": \"monthly\", \"monthDay\": 15, " + HOURS + "},"
                + "{\"id\": 4, \"type\": \"custom\", \"dateAt\": \"" + inThreeDays + "\", " + HOURS + "},"
                + "{\"id\": 5, \"type\": \"always\"},"
                + "{\"id\": 6, \"type\": \"diary\", \"isRandom\": true, " + HOURS + "},"
                + "{\"id\": 7, \"type\": \"yearly\", " + HOURS + "}, null");
        // 62 daily + 8 weekly + 2 monthly + 1 custom + 1 always = 74, so nothing comes from
        // entries 6, 7 or null.
        assertEquals(62 + 8 + 2 + 1 + 1, forms.size());
        for (FormItem form : forms) {
            assertEquals(70, form.getScheduleId());
            assertEquals(9, form.getTemplateId());
            assertEquals("Exercises", form.getText());
        }

        // Daily forms start today (i = 0) and cover 62 consecutive days.
        List<FormItem> daily = ofPeriodicity(forms, 1);
        assertEquals(62, daily.size());
        for (int i = 0; i < daily.size(); i++) {
            assertEquals(day(i) + " 08:30:00", format(daily.get(i).getActivationDate()));
            assertEquals(day(i) + " 20:15:00", format(daily.get(i).getFinishDate()));
            assertEquals("diary", daily.get(i).getPeriodicityType());
        }

        // Eight weekly forms, the first on a Sunday that the test does not fix, each seven days
        // after the previous one and finishing on its own day.
        List<FormItem> weekly = ofPeriodicity(forms, 2);
        assertEquals(8, weekly.size());
        Calendar first = calendar(weekly.get(0).getActivationDate());
        assertEquals(Calendar.SUNDAY, first.get(Calendar.DAY_OF_WEEK));
        for (int i = 0; i < weekly.size(); i++) {
            Calendar expected = (Calendar) first.clone();
            expected.add(Calendar.DAY_OF_MONTH, 7 * i);
            assertEquals(format(expected.getTime()), format(weekly.get(i).getActivationDate()));
            assertEquals(format(expected.getTime()).substring(0, 10) + " 20:15:00", format(weekly.get(i).getFinishDate()));
        }

        // Two monthly forms: the first on the 15th of the current month, even when today is past
        // the 15th (a 20th still expects this month's 15th), and the second on the 15th of next
        // month.
        List<FormItem> monthly = ofPeriodicity(forms, 3);
        assertEquals(2, monthly.size());
        Calendar month = (Calendar) today.clone();
        month.set(Calendar.DAY_OF_MONTH, 15);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(month.getTime()) + " 08:30:00",
                format(monthly.get(0).getActivationDate()));
        month.add(Calendar.MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(month.getTime()) + " 20:15:00",
                format(monthly.get(1).getFinishDate()));

        FormItem custom = ofPeriodicity(forms, 4).get(0);
        assertEquals(inThreeDays + " 08:30:00", format(custom.getActivationDate()));
        assertEquals(inThreeDays + " 20:15:00", format(custom.getFinishDate()));
        assertEquals("custom", custom.getPeriodicityType());

        // An always form has no activation date.
        FormItem always = ofPeriodicity(forms, 5).get(0);
        assertNull(always.getActivationDate());
        assertEquals("always", always.getPeriodicityType());
    }

    @Test
    public void aFormStartedTodayMovesTheFirstDateOn() {
        // Start times of now and exactly 86400000 ms (24 hours) earlier, in the string format
        // DateUtils produces.
        String now = "{\"startedTime\": \"" + DateUtils.getDateFromMilliseconds(today.getTimeInMillis()) + "\"}";
        String yesterday = "{\"startedTime\": \"" + DateUtils.getDateFromMilliseconds(today.getTimeInMillis() - 86400000L) + "\"}";
        List<FormItem> forms = build("{\"id\": 1, \"type\": \"diary\", \"lastAudit\": " + now + ", " + HOURS + "},"
                + "{\"id\": 2, \"type\": \"weekly\", \"weekDay\": \"" + todaysWeekDay() + "\", \"lastAudit\": " + now + ", " + HOURS + "},"
                + "{\"id\": 3, \"type\": \"monthly\", \"monthDay\": " + today.get(Calendar.DAY_OF_MONTH)
                + ", \"lastAudit\": " + now + ", " + HOURS + "},"
                + "{\"id\": 4, \"type\": \"diary\", \"lastAudit\": " + yesterday + ", " + HOURS + "}");

        // A diary with an audit started today skips today: its 62 forms run from day 1 to day 62.
        List<FormItem> daily = ofPeriodicity(forms, 1);
        assertEquals(62, daily.size());
        assertEquals(day(1) + " 08:30:00", format(daily.get(0).getActivationDate()));
        assertEquals(day(62) + " 08:30:00", format(daily.get(61).getActivationDate()));
        // A weekly form on today's weekday that was started today begins seven days on, and a
        // monthly form on today's day begins one month on.
        assertEquals(day(7) + " 08:30:00", format(ofPeriodicity(forms, 2).get(0).getActivationDate()));
        Calendar nextMonth = (Calendar) today.clone();
        nextMonth.add(Calendar.MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(nextMonth.getTime()) + " 08:30:00",
                format(ofPeriodicity(forms, 3).get(0).getActivationDate()));
        // An audit started yesterday does not shift the diary, which still starts today.
        assertEquals(day(0) + " 08:30:00", format(ofPeriodicity(forms, 4).get(0).getActivationDate()));
    }

    @Test
    public void visibilityDaysGiveOneFormEachAndOutrankTheType() {
        // The diary's two visibility days carry their own hours. The weekly one carries none.
        List<FormItem> forms = build("{\"id\": 1, \"type\": \"diary\", \"isRandom\": true, \"visibilityByDay\": ["
                + "{\"visibilityDate\": \"2026-03-02\", \"periodicityDate\": \"2026-03-01\", \"hour\": \"10:00:00\", \"endHour\": \"11:30:00\"},"
                + "{\"visibilityDate\": \"2026-03-05\", \"periodicityDate\": \"2026-03-05\", \"hour\": \"09:00:00\", \"endHour\": \"09:45:00\"}]},"
                + "{\"id\": 2, \"type\": \"weekly\", \"weekDay\": \"M\", \"visibilityByDay\": ["
                + "{\"visibilityDate\": \"2026-04-01\", \"periodicityDate\": \"2026-04-01\"}]}");
        // One form per visibility day (2 + 1), instead of the 62 daily and 8 weekly forms the
        // types alone would give.
        assertEquals(3, forms.size());

        List<FormItem> random = ofPeriodicity(forms, 1);
        assertEquals("2026-03-02 10:00:00", format(random.get(0).getActivationDate()));
        assertEquals("2026-03-02 11:30:00", format(random.get(0).getFinishDate()));
        assertEquals("2026-03-02", random.get(0).getVisibilityDate());
        assertEquals("2026-03-01", random.get(0).getPeriodicityDate());
        assertTrue(random.get(0).isRandom());
        assertEquals("2026-03-05 09:00:00", format(random.get(1).getActivationDate()));

        FormItem weekly = ofPeriodicity(forms, 2).get(0);
        // A visibility day without hours spans the whole day, from 00:00:00 to 23:59:59, and the
        // form is not random because its periodicity lacks isRandom.
        assertEquals("2026-04-01 00:00:00", format(weekly.getActivationDate()));
        assertEquals("2026-04-01 23:59:59", format(weekly.getFinishDate()));
        assertEquals(false, weekly.isRandom());
    }

    /**
     * Wraps the periodicities in a schedule with id 70, template 9 and title Exercises, values
     * that every built form is expected to carry.
     */
    private static List<FormItem> build(String periodicities) {
        Schedule schedule = new Gson().fromJson("{\"id\": 70, \"templateId\": 9, \"title\": \"Exercises\", "
                + "\"periodicities\": [" + periodicities + "]}", Schedule.class);
        return new FormsBuilder().buildFormsFromSchedule(schedule);
    }

    private static List<FormItem> ofPeriodicity(List<FormItem> forms, int periodicityId) {
        // Keeps the forms of one periodicity in their built order, which the index-based checks
        // depend on.
        return forms.stream().filter(f -> f.getPeriodicityId() == periodicityId).collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * The yyyy-MM-dd date a given number of days after the test's fixed today, in the default time
     * zone.
     */
    private String day(int fromToday) {
        Calendar calendar = (Calendar) today.clone();
        calendar.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday, so subtracting one indexes these codes. For
     * example, a Wednesday gives 4 - 1 = 3, which is "W".
     */
    private String todaysWeekDay() {
        return new String[]{"Su", "M", "T", "W", "Th", "F", "S"}[today.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Uses the default time zone, like the Calendar helpers, so expected and built dates are
     * compared in the same zone.
     */
    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}
