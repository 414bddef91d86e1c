/*
 * Turns second and millisecond counts into duration text and converts between Date values and
 * strings, all through stateless companion functions. Duration helpers split a count with integer
 * division. Parse and format helpers build a fresh SimpleDateFormat or DateFormat on each call, so
 * no formatter is shared between calls. The pattern and time zone enums feed parseDate and
 * formatMillis, which read the enums' string values.
 */
package meltaren.reply.help.utils

import android.annotation.SuppressLint
import com.dorvera.easyway.R
import session.AppSession
import timber.log.Timber
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class DateTimeUtils {
    companion object {

        /**
         * 将秒数(比如行车时间)转换为格式化小时和分钟表示的行车时间
         */
        fun formatDurationHours(seconds: Int): String {
            // Whole hours and the leftover minutes, with seconds dropped, so 3725 gives 1 hour and
            // 2 minutes followed by the resource unit strings.
            val hours = (seconds / 3600)
            val minutes = (seconds / 60) % 60
            return hours.toString() + getAppString(R.string.hours) + " " + minutes + getAppString(R.string.minutes)
        }

        /**
         * 将秒数(比如行车时间)转换为格式化时钟表示的行车时间
         */
        fun formatClock(seconds: Int): String {
            val hours = seconds / 3600
            val minutes = (seconds / 60) % 60
            // Only minutes are zero-padded, and hours may exceed 24, e.g. 3725 gives 1:02 and
            // 90000 gives 25:00.
            return if (minutes < 10) {
                "$hours:0$minutes"
            } else {
                "$hours:$minutes"
            }
        }

        /**
         * 将毫秒数转换为格式化的时长表示
         */
        fun formatDuration(millis: Long): String {
            val seconds = millis / 1000
            val hrs = seconds / 3600
            val mins = seconds / 60 % 60
            val secs = seconds % 60
            val time: String
            // The largest non-zero unit decides how many parts show: 3725000 ms gives 1h 2m 5s,
            // 65000 gives 1m 5s, and anything under a second gives 0s.
            if (hrs != 0L) {
                time = "${hrs}h ${mins}m ${secs}s"
            } else if (mins != 0L) {
                time = "${mins}m ${secs}s"
            } else {
                time = "${secs}s"
            }
            return time
        }

        /**
         * 根据指定的时区和 日期格式化字符串 转实体类
         * @param str 格式化字符串
         * @param pattern 时间格式 比如"yyyy-MM-dd'T'HH:mm:ss.SSSZ"
         * @param zone 时区 比如"GMT+2:00"
         */
        @SuppressLint("SimpleDateFormat")
        fun parseDate(
            str: String,
            pattern: DateFormatPattern = DateFormatPattern.P1,
            zone: TimeZoneOption? = null
        ): Date? {
            return try {
                // Without a zone the text is read as UTC. The P1 pattern's Z is a quoted literal,
                // so the zone set here, not the text, fixes the instant.
                SimpleDateFormat(pattern.pattern).also {
                    it.timeZone = TimeZone.getTimeZone(zone?.zone ?: "UTC")
                }.parse(str)
            } catch (e: ParseException) {
                Timber.d(
                    e,
                    """
                    str: $str
                    pattern: $pattern
                    timezone: $zone
                """.trimIndent()
                )
                null
            }
        }

        /**
         * 格式化毫秒时间戳
         */
        fun formatDateTimeMillis(
            millis: Long,
            dateStyle: Int = DateFormat.MEDIUM,
            timeStyle: Int = DateFormat.MEDIUM
        ): String {
            val currentTime = Date(millis)
            // Uses the device default locale and time zone, unlike formatMillis, which takes its
            // locale from AppSession.
            val localeFormatter: DateFormat =
                DateFormat.getDateTimeInstance(dateStyle, timeStyle)
            return currentTime.run(localeFormatter::format)
        }

        /**
         * 根据日期实体类和指定的日期格式化格式输出字符串
         * @param date 日期
         * @param dateStyle 日期格式化类型
         * @param timeStyle 时间格式化类型
         */
        fun formatDateTime(
            date: Date,
            dateStyle: Int = DateFormat.MEDIUM,
            timeStyle: Int = DateFormat.MEDIUM
        ): String {
            val localeFormatter: DateFormat =
                DateFormat.getDateTimeInstance(dateStyle, timeStyle)
            return date.run(localeFormatter::format)
        }

        /**
         * 通过毫秒数来生成格式化输出字符串
         * @param millis 毫秒数
         * @param pattern 日期格式 比如 "d MMM yyyy"
         */
        fun formatMillis(
            millis: Long,
            pattern: DateFormatPattern
        ): String {
            val locale = AppSession.instance.locale
            // DateFormat.format accepts a Number and treats it as epoch milliseconds, and the time
            // zone is the device default.
            return SimpleDateFormat(pattern.pattern, locale).format(millis)
        }

    }

    enum class DateFormatPattern(val pattern: String) {
        P1("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
        P2("yyyy-MM-dd'T'HH:mm:ss"),
        P3("MMMM dd, yyyy @ HH:mm"),
        P4("d/M"),
        /**
         * Lower-case yyyy is the calendar year, so dates in the last days of December show
         * their own year.
         */
        P5("d MMM yyyy"),
        /** The ANS dossier's estimated time of arrival. */
        ETA("yyyy-MM-dd'T'HH:mm:ss"),
    }

    enum class TimeZoneOption(val zone: String) {
        T1("GMT+2:00"),
        ETA("UTC")
    }


}
