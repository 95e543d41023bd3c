package apploading.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates exchanged with the server are ISO 8601 in UTC, e.g. "2020-04-23T06:35:51.427Z". Dates
 * shown to the user and times of day ("HH:mm:ss") use the device's time zone.
 */
public class DateUtils {

    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String DAY_FORMAT = "yyyy-MM-dd";
    private static final String TIME_FORMAT = "HH:mm:ss";
    private static final String SHORT_TIME_FORMAT = "HH:mm";
    private static final String DISPLAY_DATE_FORMAT = "dd/MM/yyyy";

    /**
     * The device's time zone id, e.g. "Europe/Madrid".
     */
    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /**
     * The current moment in the server format.
     */
    public static String getAppEventDate() {
        return getDateFromMilliseconds(System.currentTimeMillis());
    }

    /**
     * The given epoch milliseconds in the server format, so 0 gives "1970-01-01T00:00:00.000Z".
     */
    public static String getDateFromMilliseconds(long milliseconds) {
        return utcFormat(SERVER_DATE_FORMAT).format(new Date(milliseconds));
    }

    /**
     * Parses a server date or a plain "yyyy-MM-dd" day, which is read as local midnight. Returns
     * null when the string matches neither.
     */
    public static Date getDateFromString(String date) {
        Date parsed = parse(utcFormat(SERVER_DATE_FORMAT), date);
        if (parsed == null) parsed = parse(localFormat(DAY_FORMAT), date);
        return parsed;
    }

    /**
     * Parses a time of day "HH:mm:ss" in the device's time zone on 1 January 1970. Returns null
     * when the string cannot be parsed.
     */
    public static Date getTimeFromString(String time) {
        return parse(localFormat(TIME_FORMAT), time);
    }

    /**
     * Local midnight of the day the string starts with ("yyyy-MM-dd"); any time part after it is
     * ignored.
     */
    public static long getMillisFromDateWithoutHours(String date) {
        return parse(localFormat(DAY_FORMAT), date).getTime();
    }

    /**
     * The date as "dd/MM/yyyy" in the device's time zone.
     */
    public static String getFormattedDateFromDate(Date date) {
        return localFormat(DISPLAY_DATE_FORMAT).format(date);
    }

    /**
     * The time of day as "HH:mm" in the device's time zone.
     */
    public static String getFormattedTimeFromDate(Date date) {
        return localFormat(SHORT_TIME_FORMAT).format(date);
    }

    /**
     * True while the finish date lies in the future. A form without a finish date never expires.
     */
    public static boolean isFormStillActive(Date finishDate) {
        return finishDate == null || new Date().before(finishDate);
    }

    public static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.ERA) == second.get(Calendar.ERA)
                && first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Player time: "m:ss" below one hour, "h:mm:ss" from one hour on. 0 gives "0:00", 65000 gives
     * "1:05".
     */
    public static String milliSecondsToTimer(long milliseconds) {
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    private static SimpleDateFormat utcFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static SimpleDateFormat localFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    private static Date parse(SimpleDateFormat format, String date) {
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
