package app.backup;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Calendars in UTC, the zone the date picker keeps its days in.
 */
public final class CalendarUtils {
    private CalendarUtils() {
    }

    /**
     * A UTC calendar at the same instant as rawCalendar, or cleared (the epoch) when it is null.
     */
    public static Calendar getInstance(Calendar rawCalendar) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (rawCalendar == null) {
            // clear() leaves every field unset, so later set() calls start from zeroed hours and
            // minutes.
            utc.clear();
        } else {
            // Only the instant is copied, so the field values of rawCalendar's own zone can differ
            // from these.
            utc.setTimeInMillis(rawCalendar.getTimeInMillis());
        }
        return utc;
    }

    /**
     * Today's local date, as midnight of that date in UTC.
     */
    public static Calendar getTodayCalendar() {
        Calendar today = Calendar.getInstance();
        Calendar utc = getInstance(null);
        // The time fields stay cleared, so the result is exactly midnight UTC on the local date.
        utc.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        return utc;
    }
}
