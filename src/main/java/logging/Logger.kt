/*
 * Every call goes straight to Timber, so where a line ends up depends only on the planted trees.
 * The untagged methods are synonyms for each level: verbose goes to v; d, debug and log go to
 * debug; i and info go to info; w, warn and warning go to warn; and the e, error, logError and
 * exception methods go to error. Timber.tag applies only to the next log call on the same thread,
 * so Tagged calls it again before every line.
 */
package logging

import timber.log.Timber

/**
 * The app's logger: a tag-based wrapper over Timber. Lines go to whatever tree LogSettings has
 * planted (logcat, the log file, or crash reporting alone). A tagged logger is made by tag and
 * its aliases; the calls without a tag leave Timber to pick the caller's class name.
 */
object Logger {

    /**
     * All seven factories do the same thing: each returns a new Tagged that holds only the tag.
     */
    @JvmStatic
    fun tag(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun forTag(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun withTag(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun tagged(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun getLogger(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun get(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun forContext(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun verbose(message: String?) = Timber.v(message)

    @JvmStatic
    fun d(message: String?) = Timber.d(message)

    @JvmStatic
    fun debug(message: String?) = Timber.d(message)

    @JvmStatic
    fun log(message: String?) = Timber.d(message)

    /**
     * The tag applies to this one line only and is not kept for later calls.
     */
    @JvmStatic
    fun log(tag: String, message: String?) = Timber.tag(tag).d(message)

    @JvmStatic
    fun i(message: String?) = Timber.i(message)

    @JvmStatic
    fun info(message: String?) = Timber.i(message)

    @JvmStatic
    fun w(message: String?) = Timber.w(message)

    @JvmStatic
    fun warn(message: String?) = Timber.w(message)

    @JvmStatic
    fun warning(message: String?) = Timber.w(message)

    @JvmStatic
    fun e(message: String?) = Timber.e(message)

    /**
     * With only a throwable, Timber logs its stack trace as the message.
     */
    @JvmStatic
    fun e(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun e(t: Throwable?, message: String?) = Timber.e(t, message)

    @JvmStatic
    fun error(message: String?) = Timber.e(message)

    @JvmStatic
    fun error(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun error(t: Throwable?, message: String?) = Timber.e(t, message)

    @JvmStatic
    fun logError(message: String?) = Timber.e(message)

    @JvmStatic
    fun exception(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun exception(t: Throwable?, message: String?) = Timber.e(t, message)

    /** Logs every line under one tag; a message with args is formatted as String.format does. */
    class Tagged(private val tag: String) {
        // When there are no args, Timber logs the message unformatted, so a % in it stays as
        // written. When there are args, the message must be a valid format string.
        fun d(message: String?, vararg args: Any?) = Timber.tag(tag).d(message, *args)

        fun debug(message: String?, vararg args: Any?) = Timber.tag(tag).d(message, *args)

        fun log(message: String?, vararg args: Any?) = Timber.tag(tag).d(message, *args)

        fun info(message: String?, vararg args: Any?) = Timber.tag(tag).i(message, *args)

        fun warn(message: String?, vararg args: Any?) = Timber.tag(tag).w(message, *args)

        fun warning(message: String?, vararg args: Any?) = Timber.tag(tag).w(message, *args)

        fun e(message: String?, vararg args: Any?) = Timber.tag(tag).e(message, *args)

        fun error(message: String?, vararg args: Any?) = Timber.tag(tag).e(message, *args)

        // Logs the throwable's stack trace under the tag, with no message of its own.
        fun error(t: Throwable?) = Timber.tag(tag).e(t)

        fun exception(t: Throwable?) = Timber.tag(tag).e(t)
    }
}

/** The tag of the lines that the start-up flow logs. */
const val log: String = "EasyWay"

/**
 * Shortcut for Logger.warn that sets no tag, so Timber picks one itself.
 */
fun logw(message: String?) = Logger.warn(message)
