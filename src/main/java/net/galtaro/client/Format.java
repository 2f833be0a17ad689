/*
 * Keeps shared static date formatters and two raw time patterns. Formatters pinned to Locale.US
 * give fixed English day and month names and AM/PM markers. The rest take the default locale
 * captured when the class loads. resetFormats rebuilds those default-locale formatters, and most
 * of the US ones, so that a locale change takes effect; until it is called, they keep the old
 * locale.
 */
package net.galtaro.client;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Format {
    public static SimpleDateFormat isoDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static SimpleDateFormat usDateTime12 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.US);
    public static SimpleDateFormat usDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    /**
     * hh is the 1 to 12 hour with a leading zero and a adds the AM/PM marker, so 14:05 formats as
     * 02:05 PM; shortTime24 gives 14:05.
     */
    public static SimpleDateFormat shortTime12 = new SimpleDateFormat("hh:mm a", Locale.US);
    public static SimpleDateFormat shortTime24 = new SimpleDateFormat("HH:mm", Locale.US);

    public static SimpleDateFormat dayOfMonth = new SimpleDateFormat("dd", Locale.getDefault());
    public static SimpleDateFormat shortDayMonth = new SimpleDateFormat("EEE, dd MMM", Locale.getDefault());
    public static SimpleDateFormat dayMonthYear = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    public static SimpleDateFormat shortDayMonthCopy =  new SimpleDateFormat("EEE, dd MMM", Locale.getDefault());
    public static SimpleDateFormat fullDayMonth = new SimpleDateFormat("EEEE, dd MMM", Locale.getDefault());
    public static SimpleDateFormat dayFullMonth = new SimpleDateFormat("dd MMMM", Locale.getDefault());
    public static SimpleDateFormat usDateTimeAlt = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.US);
    public static SimpleDateFormat usDateTimeNoSeconds = new SimpleDateFormat("MM/dd/yyyy  hh:mm aa", Locale.getDefault());
    public static SimpleDateFormat dayMonthYearSlash = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    public static SimpleDateFormat usDateTimeCopy = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.US);
    /**
     * h has no padding, so five past nine in the morning formats as 9:05 AM, where hh would give
     * 09:05.
     */
    public static SimpleDateFormat time12Hour = new SimpleDateFormat("h:mm aa", Locale.getDefault());

    public static SimpleDateFormat shortTime12Default = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    public static SimpleDateFormat shortTime24Default = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public static SimpleDateFormat isoDateDefault = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * The quoted T is a literal separator; no time zone or fraction is written or expected.
     */
    public static SimpleDateFormat isoDateTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    public static SimpleDateFormat dayOfWeek = new SimpleDateFormat("EEEE", Locale.getDefault());

    /**
     * Plain pattern strings with no formatter attached; they match the 12-hour and 24-hour
     * formatters above.
     */
    public static String time12Pattern = "hh:mm aa";
    public static String time24Pattern = "HH:mm";

    /**
     * Replaces each formatter object rather than changing its locale, so code that copied a
     * reference keeps the old instance. usDateTimeAlt and usDateTimeCopy are not rebuilt; both are
     * pinned to Locale.US, which a change of default locale does not alter.
     */
    public static void resetFormats() {
        isoDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        usDateTime12 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.US);
        usDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        shortTime12 = new SimpleDateFormat("hh:mm a", Locale.US);
        shortTime24 = new SimpleDateFormat("HH:mm", Locale.US);
        dayOfMonth = new SimpleDateFormat("dd", Locale.getDefault());
        shortDayMonth = new SimpleDateFormat("EEE, dd MMM", Locale.getDefault());
        shortDayMonthCopy = new SimpleDateFormat("EEE, dd MMM", Locale.getDefault());
        fullDayMonth = new SimpleDateFormat("EEEE, dd MMM", Locale.getDefault());
        dayFullMonth = new SimpleDateFormat("dd MMMM", Locale.getDefault());
        usDateTimeNoSeconds = new SimpleDateFormat("MM/dd/yyyy  hh:mm aa", Locale.getDefault());
        dayMonthYear = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        time12Hour = new SimpleDateFormat("h:mm aa", Locale.getDefault());
        shortTime12Default = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        shortTime24Default = new SimpleDateFormat("HH:mm", Locale.getDefault());

        isoDateDefault = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        isoDateTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        dayOfWeek = new SimpleDateFormat("EEEE", Locale.getDefault());
        dayMonthYearSlash = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    }
}
