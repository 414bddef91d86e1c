/*
 * Converts a Date to epoch milliseconds and back, and passes null through unchanged in both
 * directions.
 */
package app.converters;

import java.util.Date;

/**
 * Converts between [Date] and epoch milliseconds
 */
public final class DateConverter {
    

    public final Long toMillis(Date date) {
        return date == null ? null : Long.valueOf(date.getTime());
    }

    public final Date toDate(Long millis) {

        if (millis == null) {
            return null;
        }

        // Unboxes millis; for example, 0 gives the epoch start.
        return new Date(millis);
    }
}
