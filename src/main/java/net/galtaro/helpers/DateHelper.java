/*
 * Converts and compares dates and times: 12-hour to 24-hour strings through formats held in
 * Format, day names and abbreviations, whole hours between instants, same-day checks, and minutes
 * from "H:MM" text. Each method is static and independent. Parse failures either return null (the
 * time conversions) or escape unchecked through sneakyThrow (parseCalendar).
 */
package net.galtaro.helpers;

import android.content.Context;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.galtaro.R;
import net.galtaro.client.Format;

public class DateHelper {

    // Localized day names are only used for Arabic; the numbers are string resource ids
    public static String translateDayName(Context context, String dayValue) {
        Locale locale = Locale.getDefault();
        // Matches any language code containing "ar"; every other locale gets dayValue back
        // unchanged.
        boolean isArabic = locale.getLanguage().toLowerCase().contains("ar");
        if (!isArabic) {
            return dayValue;
        }

        // Lower-casing lets "Monday" or "MONDAY" match; unknown names fall through and are
        // returned as given.
        switch (dayValue.toLowerCase()) {
            case "sunday":
                return context.getString(R.string.sunday);

            case "monday":
                return context.getString(R.string.monday);

            case "tuesday":
                return context.getString(R.string.tuesday);

            case "wednesday":
                return context.getString(R.string.wednesday);

            case "thursday":
                return context.getString(R.string.thursday);

            case "friday":
                return context.getString(R.string.friday);

            case "saturday":
                return context.getString(R.string.saturday);
        }

        return dayValue;
    }

    /**
     * Input is upper-cased before parsing. Returns null, never throws, when the text does not
     * match Format.shortTime12.
     */
    public static String toLocal24HourTime(String timeStamp) {
        try {
            Date time = Format.shortTime12.parse(timeStamp.toUpperCase());
            return formatWith(time, Format.shortTime24Default, Format.time24Pattern);
        } catch (ParseException e) {
            Log.e("Error", e.getMessage());
            return null;
        }
    }

    /**
     * Parses exactly as toLocal24HourTime does; only the output format differs, Format.shortTime24
     * instead of shortTime24Default.
     */
    public static String toUs24HourTime(String timeStamp) {
        try {
            Date time = Format.shortTime12.parse(timeStamp.toUpperCase());
            return formatWith(time, Format.shortTime24, Format.time24Pattern);
        } catch (ParseException e) {
            Log.e("Error", e.getMessage());
            return null;
        }
    }

    public static String formatWith(Date date, SimpleDateFormat format, String pattern) {
        return format.format(date);
    }

    /**
     * Truncates toward zero: 5,400,000 ms (90 minutes) gives 1, and a finish before start gives a
     * negative count.
     */
    public static int hoursBetween(long start, long finish) {

        return (int) TimeUnit.MILLISECONDS.toHours(finish - start);
    }

    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        // Compares era, year and day of year, each read in its own calendar's time zone.
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * A ParseException is rethrown unchanged but undeclared, so callers are not forced to catch
     * it. The result uses the default time zone and locale.
     */
    public static Calendar parseCalendar(String dateString, SimpleDateFormat format) {
        try {
            Date date = format.parse(dateString);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date.getTime());
            return calendar;
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads the numbers around the first colon: "7:05" gives 7*60+5 = 425 and "1:02:03" gives 62.
     * Text without a colon throws ArrayIndexOutOfBoundsException, and non-digits throw
     * NumberFormatException.
     */
    public static int parseMinutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0].trim()) * 60
                + Integer.parseInt(parts[1].trim());
    }

    /**
     * Returns fixed English abbreviations whatever the locale.
     */
    public static String getDayAbbreviation(Context context, Calendar calendar) {
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return "SUN";

            case Calendar.MONDAY:
                return "MON";

            case Calendar.TUESDAY:
                return "TUE";

            case Calendar.WEDNESDAY:
                return "WED";

            case Calendar.THURSDAY:
                return "THU";

            case Calendar.FRIDAY:
                return "FRI";

            case Calendar.SATURDAY:
                return "SAT";

            default:
                return "";
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original exception is thrown here. The return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) throwable;
    }
}
