/*
 * Shows one week as seven CalendarDayView cells plus a line with the full date. setUpCalendar
 * writes the full date of the given Calendar, moves that Calendar to each weekday in turn to fill
 * every cell's name and day number and reset its look, and then circles the cell for the device's
 * current weekday. The getters expose the cells so callers can apply other looks afterwards.
 */
package apploading.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import apploading.android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CustomCalendarView extends LinearLayout {

    /**
     * The ICU weekday constants hold the same numbers as java.util.Calendar's, Sunday 1 to
     * Saturday 7, so they work with the java.util.Calendar used below.
     */
    private static final int CUSTOM_CALENDAR_MONDAY = android.icu.util.Calendar.MONDAY;
    private static final int CUSTOM_CALENDAR_TUESDAY = android.icu.util.Calendar.TUESDAY;
    private static final int CUSTOM_CALENDAR_WEDNESDAY = android.icu.util.Calendar.WEDNESDAY;
    private static final int CUSTOM_CALENDAR_THURSDAY = android.icu.util.Calendar.THURSDAY;
    private static final int CUSTOM_CALENDAR_FRIDAY = android.icu.util.Calendar.FRIDAY;
    private static final int CUSTOM_CALENDAR_SATURDAY = android.icu.util.Calendar.SATURDAY;
    private static final int CUSTOM_CALENDAR_SUNDAY = android.icu.util.Calendar.SUNDAY;

    @BindView(R.id.txt_complete_day) TextView txtCompleteDay;
    @BindView(R.id.day_monday) CalendarDayView dayMonday;
    @BindView(R.id.day_tuesday) CalendarDayView dayTuesday;
    @BindView(R.id.day_wednesday) CalendarDayView dayWednesday;
    @BindView(R.id.day_thursday) CalendarDayView dayThursday;
    @BindView(R.id.day_friday) CalendarDayView dayFriday;
    @BindView(R.id.day_saturday) CalendarDayView daySaturday;
    @BindView(R.id.day_sunday) CalendarDayView daySunday;
    @BindView(R.id.days_container) LinearLayout daysContainer;


    public CustomCalendarView(Context context) {
        super(context);
        initView();
    }

    public CustomCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomCalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_calendar_module, this);
        ButterKnife.bind(this);
    }

    public void setUpCalendar(Calendar calendar){
        Date date = calendar.getTime();
        // Formatted with the device's default locale in its full style.
        setCompleteDate(DateFormat.getDateInstance(DateFormat.FULL).format(date));
        // Must run before the circle is drawn, because each cell is reset to its default look
        // here.
        setCalendarDays(calendar);

        // Today comes from the device clock, not from the given calendar, so the circle marks the
        // current weekday even when another week is shown; the locale does not change the
        // DAY_OF_WEEK value.
        Calendar systemCalendar = Calendar.getInstance(Locale.GERMANY);
        drawCircleOnToday(systemCalendar.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * The given Calendar is changed in place and is left on Sunday.
     */
    private void setCalendarDays(Calendar calendar){
        setCalendarDay(calendar, CUSTOM_CALENDAR_MONDAY, getMonday());
        setCalendarDay(calendar, CUSTOM_CALENDAR_TUESDAY, getTuesday());
        setCalendarDay(calendar, CUSTOM_CALENDAR_WEDNESDAY, getWednesday());
        setCalendarDay(calendar, CUSTOM_CALENDAR_THURSDAY, getThursday());
        setCalendarDay(calendar, CUSTOM_CALENDAR_FRIDAY, getFriday());
        setCalendarDay(calendar, CUSTOM_CALENDAR_SATURDAY, getSaturday());
        setCalendarDay(calendar, CUSTOM_CALENDAR_SUNDAY, getSunday());
    }

    private void setCalendarDay(Calendar calendar, int dayNumber, CalendarDayView calendarDayView){
        // A new formatter per day, in the device's default locale, supplies the weekday name.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEEEE", Locale.getDefault());
        // Setting DAY_OF_WEEK keeps the calendar within its current week, which begins on the
        // calendar's first day of week. For a calendar on Wednesday the 10th whose weeks start on
        // Monday, Monday becomes 8 and Sunday 14; with weeks starting on Sunday, the Sunday cell
        // shows 7.
        calendar.set(Calendar.DAY_OF_WEEK,dayNumber);
        int dayDate = calendar.get(Calendar.DAY_OF_MONTH);
        calendarDayView.setName(simpleDateformat.format(calendar.getTime()));
        calendarDayView.setNumber(Integer.toString(dayDate));
        // Each cell goes back to the default look, wiping any look from an earlier setup.
        calendarDayView.setCalendarDayDefault();
    }

    /**
     * Matches on the weekday number; the java.util values are 1 to 7, so the Monday default only
     * runs for numbers outside that range.
     */
    private void drawCircleOnToday(int dayOfWeek){
        switch (dayOfWeek) {
            case android.icu.util.Calendar.MONDAY:
                getMonday().setCalendarDayCircle();
                break;
            case android.icu.util.Calendar.TUESDAY:
                getTuesday().setCalendarDayCircle();
                break;
            case android.icu.util.Calendar.WEDNESDAY:
                getWednesday().setCalendarDayCircle();
                break;
            case android.icu.util.Calendar.THURSDAY:
                getThursday().setCalendarDayCircle();
                break;
            case android.icu.util.Calendar.FRIDAY:
                getFriday().setCalendarDayCircle();
                break;
            case android.icu.util.Calendar.SATURDAY:
                getSaturday().setCalendarDayCircle();
                break;
            case android.icu.util.Calendar.SUNDAY:
                getSunday().setCalendarDayCircle();
                break;
            default:
                getMonday().setCalendarDayCircle();
        }
    }

    public void setCompleteDate(String date){
        txtCompleteDay.setText(date);
    }

    /**
     * The getters return the bound cells themselves, so restyling one changes what is shown.
     */
    public CalendarDayView getMonday() {
        return dayMonday;
    }

    public CalendarDayView getTuesday() {
        return dayTuesday;
    }

    public CalendarDayView getWednesday() {
        return dayWednesday;
    }

    public CalendarDayView getThursday() {
        return dayThursday;
    }

    public CalendarDayView getFriday() {
        return dayFriday;
    }

    public CalendarDayView getSaturday() {
        return daySaturday;
    }

    public CalendarDayView getSunday() {
        return daySunday;
    }
}
