/*
 * Sends Wi-Fi log messages at several levels through one gate that EcgConfig controls. Each public
 * method passes its tag and message, plus a Logcat call as a fallback, to the private
 * logIfEnabled. Messages go to the configured logger when one is set, and to Android Log
 * otherwise.
 */
package com.dorvera.moblibexcomgateway.wifi

import android.util.Log

class WifiLogger {
    companion object {
        private const val TAG = "ExComGw_WiFi"

        fun debug(msg: String, tag: String? = null) {
            logIfEnabled(tag, msg) {
                Log.d(tag ?: TAG, msg)
            }
        }

        fun warn(msg: String, tag: String? = null) = logIfEnabled(tag, msg) {
            Log.w(tag ?: TAG, msg)
        }

        fun error(msg: String, tag: String? = null) = logIfEnabled(tag, msg) {
            Log.e(tag ?: TAG, msg)
        }

        fun errorWithCause(msg: String, t: Throwable, tag: String? = null) =
            logIfEnabled(tag, msg) {
                Log.e(tag ?: TAG, msg, t)
            }

        fun info(msg: String, tag: String? = null) = logIfEnabled(tag, msg) {
            Log.i(tag ?: TAG, msg)
        }

        fun d(msg: String, tag: String? = null) = debug(msg, tag)

        fun exception(msg: String, t: Throwable, tag: String? = null) = errorWithCause(msg, t, tag)

        /**
         * This public overload takes the message first and only logs at debug level, which keeps
         * it separate from the private three-argument version.
         */
        fun logIfEnabled(msg: String, tag: String? = null) = debug(msg, tag)

        private fun logIfEnabled(
            tag: String?,
            msg: String,
            fallbackAndroidLog: () -> Unit
        ) {
            // This check runs for every message, so disabling logs silences both the custom logger
            // and Logcat.
            if (!EcgConfig.INSTANCE.areLogsEnabled) return

            // The custom logger receives only the tag and message, so the log level and any
            // Throwable are dropped.
            EcgConfig.INSTANCE.logger?.let {
                it.write(tag ?: TAG, msg)
            } ?: fallbackAndroidLog.invoke()
        }
    }

    interface LogSink {
        fun write(tag: String, msg: String)
    }
}
