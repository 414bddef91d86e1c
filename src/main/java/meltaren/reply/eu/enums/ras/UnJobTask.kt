/*
 * Parses a job task from its string and picks the localized progress text for it. fromValue uses
 * getValue, so any string other than the exact constant names throws NoSuchElementException and
 * does not fall back.
 */
package meltaren.reply.eu.enums.ras

import com.dorvera.easyway.R

import meltaren.reply.eu.SUPApplication
import meltaren.reply.help.utils.getFormattedString

enum class UnJobTask(val value: String) {
    INITIALIZING("INITIALIZING"),
    DOWNLOADING("DOWNLOADING"),
    READING("READING"),
    PROGRAMMING("PROGRAMMING"),
    UPLOADING("UPLOADING"),
    SERVER_CALL("SERVER_CALL"),
    FINALIZING("FINALIZING"),
    TERMINATED("TERMINATED");

    companion object {
        private val map = values().associateBy(UnJobTask::value)
        fun fromValue(value: String) = map.getValue(value)

        fun localizedRes(task: UnJobTask, vararg formatArgs: Any): String {
            return getFormattedString(
                SUPApplication.appContext, when (task) {
                    INITIALIZING -> {
                        R.string.ras_unatt_update_initalizing
                    }

                    // Four tasks share one server-contact message; the when lists every constant
                    // with no else, so a new task must be added here before it compiles.
                    DOWNLOADING, UPLOADING, SERVER_CALL, FINALIZING -> {
                        R.string.ras_unatt_update_contacting_server
                    }

                    READING -> {
                        R.string.ras_unatt_update_reading_data
                    }

                    PROGRAMMING -> {
                        R.string.ras_unatt_update_programming
                    }

                    TERMINATED -> {
                        R.string.ras_unatt_update_terminating
                    }
                }, *formatArgs
            )
        }
    }
}
