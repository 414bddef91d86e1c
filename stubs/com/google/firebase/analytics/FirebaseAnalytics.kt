// Stand-in for Firebase Analytics (not served here; a cloud service, not rebuilt): it sends
// nothing, but records each event logged so that it can be read back.
package com.google.firebase.analytics

import android.os.Bundle
import java.util.Collections

/**
 * Every name and parameter is recorded unchecked, unlike Firebase, which drops events whose names
 * break its naming rules.
 */
class FirebaseAnalytics internal constructor() {
    class LoggedEvent(val name: String, val params: Bundle?)

    private val events = Collections.synchronizedList(mutableListOf<LoggedEvent>())

    fun logEvent(name: String, params: Bundle?) {
        events += LoggedEvent(name, params?.let(::Bundle))
    }

    /** The events logged so far, oldest first. */
    fun getLoggedEvents(): List<LoggedEvent> = synchronized(events) { events.toList() }

    companion object {
        internal val instance = FirebaseAnalytics()
    }
}
