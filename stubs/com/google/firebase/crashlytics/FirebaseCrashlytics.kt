// Stand-in for Firebase Crashlytics (not served here; a cloud service, not rebuilt): it sends
// nothing, but records each exception reported so that it can be read back.
package com.google.firebase.crashlytics

import java.util.Collections

class FirebaseCrashlytics internal constructor() {
    private val exceptions = Collections.synchronizedList(mutableListOf<Throwable>())

    /**
     * Every exception is kept here, unlike Crashlytics, which keeps only the latest eight per app
     * session.
     */
    fun recordException(throwable: Throwable) {
        exceptions += throwable
    }

    /** The exceptions reported so far, oldest first. */
    fun getRecordedExceptions(): List<Throwable> = synchronized(exceptions) { exceptions.toList() }

    companion object {
        internal val instance = FirebaseCrashlytics()
    }
}
