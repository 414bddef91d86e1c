/*
 * Abstract base for a schedule entry. Subclasses supply the raw data, such as days, duration,
 * start hour and minute, and the repetition flag, and the final methods here turn it into display
 * text using app string resources. getDurationAsString formats minutes as hours and minutes,
 * getScheduleAsString condenses the selected weekdays into a short label, and
 * getStartingTimeLocalized shifts the UTC start time into the device time zone.
 */
package meltaren.reply.eu.factory_engines.model.remset;

import com.dorvera.easyway.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import meltaren.reply.help.utils.AppUtilsKt;

public abstract class ISchedule {
    public abstract int getChargeBehav();

    public abstract List<Weekday> getDaysScheduled();

    public final String getDurationAsString() {
        String s;
        // When isPositiveNumber rejects the duration, the rem_until_full_charge string is shown
        // instead. Example: 90 minutes gives hours 1 and minutes 30, so the text is 1 plus the
        // hours string followed by 30 plus the minutes string.
        if (AppUtilsKt.isPositiveNumber(getDurationInMinutes(), false)) {
            int hours = getDurationInMinutes() / 60;
            String hoursText = hours == 0 ? "" : hours + AppUtilsKt.getAppString(R.string.hours);
            int minutes = getDurationInMinutes() % 60;
            // A zero part is left out, so 120 minutes shows only the hours part and 45 shows only
            // the minutes part.
            s = Intrinsics.stringPlus(hoursText, minutes != 0 ? minutes + AppUtilsKt.getAppString(R.string.minutes) : "");
        } else {
            s = AppUtilsKt.getAppString(R.string.rem_until_full_charge);
        }
        return s;
    }

    public abstract int getDurationInMinutes();

    public abstract boolean getHasRepetition();

    public abstract boolean getPrecondition();

    public abstract Integer getRemoteId();

    public final String getScheduleAsString() {
        List daysScheduled = getDaysScheduled();
        String s;
        // A null or empty day list shows a question mark.
        if ((daysScheduled != null && !daysScheduled.isEmpty() ? 0 : 1) != 0) {
            s = "?";
        } else if (getHasRepetition() && daysScheduled.size() == Weekday.values().length) {
            s = AppUtilsKt.getAppString(R.string.rem_daily);
        } else if (daysScheduled.size() == 1) {
            // One or two days use full localized names; two days are joined as first, comma, last,
            // whether or not they are adjacent.
            s = ((Weekday) CollectionsKt.first(daysScheduled)).getLocalizedString();
        } else if (daysScheduled.size() == 2) {
            s = ((Weekday) CollectionsKt.first(daysScheduled)).getLocalizedString() + ", "
                    + ((Weekday) CollectionsKt.last(daysScheduled)).getLocalizedString();
        } else {
            // Three or more days are split by Weekday.Companion.groupByConsecutive into runs;
            // several runs are joined with commas using short capitalized names.
            List<List<Weekday>> list = Weekday.Companion.groupByConsecutive(daysScheduled);
            if (list.size() > 1) {
                // Limit -1 means no truncation, so the ellipsis argument is never used. Within a
                // run, one day shows alone, two show as first, comma, last, and three or more show
                // as the first and last short names joined by a dash.
                s = CollectionsKt.joinToString(list, ", ", "", "", -1, "...", it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    int size = it.size();
                    String text;
                    if (size != 1) {
                        String localizedShortStringCapitalized;
                        StringBuilder builder;
                        if (size != 2) {
                            String localizedShortStringCapitalized1 = ((Weekday) CollectionsKt.first(it)).getLocalizedShortStringCapitalized();
                            localizedShortStringCapitalized = ((Weekday) CollectionsKt.last(it)).getLocalizedShortStringCapitalized();
                            builder = new StringBuilder();
                            builder.append(localizedShortStringCapitalized1);
                            builder.append('-');
                        } else {
                            String localizedShortStringCapitalized1 = ((Weekday) CollectionsKt.first(it)).getLocalizedShortStringCapitalized();
                            localizedShortStringCapitalized = ((Weekday) CollectionsKt.last(it)).getLocalizedShortStringCapitalized();
                            builder = new StringBuilder();
                            builder.append(localizedShortStringCapitalized1);
                            builder.append(", ");
                        }
                        text = builder.append(localizedShortStringCapitalized).toString();
                    } else {
                        text = ((Weekday) CollectionsKt.first(it)).getLocalizedShortStringCapitalized();
                    }
                    return text;
                });
            } else {
                // A single run, such as three adjacent days, uses the rem_from_to string with the
                // full names of its first and last days.
                List list1 = (List) CollectionsKt.first(list);
                s = AppUtilsKt.getAppString(R.string.rem_from_to, ((Weekday) CollectionsKt.first(list1)).getLocalizedString(),
                        ((Weekday) CollectionsKt.last(list1)).getLocalizedString());
            }
        }
        return s;
    }

    public abstract String getStartTime();

    public final String getStartingTimeLocalized() {
        Pair<Integer, Integer> startTimeParts = hm();
        int intValue = ((Number) startTimeParts.component1()).intValue();
        int intValue1 = ((Number) startTimeParts.component2()).intValue();
        // Start time is stored in UTC and shown in the device time zone
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Field 11 is HOUR_OF_DAY and 12 is MINUTE; the date and seconds stay at the current UTC
        // instant, so the shift uses today's offset. Example: hm() of 6 and 30 on a device at
        // UTC+2 gives 08:30.
        instance.set(11, intValue);
        instance.set(12, intValue1);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Only the formatter's zone changes; the instant stays the one built in UTC above.
        format.setTimeZone(TimeZone.getDefault());
        String s = format.format(instance.getTime());
        Intrinsics.checkNotNullExpressionValue(s, "SimpleDateFormat(\"HH:mm\"\u2026         }.format(c.time)");
        return s;
    }

    public abstract double getTemperature();

    public abstract Pair<Integer, Integer> hm();

    public abstract boolean isFromAdmin();

    public abstract boolean isScheduleEnabled();
}
