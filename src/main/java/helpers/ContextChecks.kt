/*
 * A single null check that decides whether a call must be skipped.
 */
package helpers

import android.content.Context

object ContextChecks {
    /** A broadcast delivered without a context can't be handled. */
    fun shouldSkip(context: Context?): Boolean = context == null
}
