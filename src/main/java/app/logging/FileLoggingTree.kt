/*
 * Each log call resolves the file path, then takes a class-wide lock. Under the lock it creates
 * the directory, opens the file in append mode, writes one timestamped line and closes the file.
 */
package app.logging

import android.util.Log
import meltaren.reply.eu.SUPApplication
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Appends every line to the app's log file, which the settings screen shares through the
 * FileProvider. The file lies in the app's files directory, under logs/. Timber has already
 * added the stack trace of a throwable to the message.
 */
class FileLoggingTree : uj.a_2.c_2() {

    override fun k(priority: Int, tag: String?, message: String, t: Throwable?) {
        val file = logFile
        // The lock is the class object, so all instances share it and lines from different threads
        // do not interleave in the file.
        synchronized(FileLoggingTree::class.java) {
            file.parentFile?.mkdirs()
            PrintWriter(FileWriter(file, true)).use { out ->
                val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
                // A null tag prints as '-'. For example, Log.ERROR with tag Net and message x
                // gives the timestamp followed by E/Net: x.
                out.println("$time ${levelOf(priority)}/${tag ?: "-"}: $message")
            }
        }
    }

    /**
     * Any priority outside VERBOSE to ERROR, such as ASSERT, maps to 'A'.
     */
    private fun levelOf(priority: Int): Char = when (priority) {
        Log.VERBOSE -> 'V'
        Log.DEBUG -> 'D'
        Log.INFO -> 'I'
        Log.WARN -> 'W'
        Log.ERROR -> 'E'
        else -> 'A'
    }

    companion object {
        /**
         * A getter, so the path is rebuilt from the application context on each access instead of
         * being stored.
         */
        val logFile: File
            get() = File(File(SUPApplication.appContext.filesDir, "logs"), "app.log")
    }
}
