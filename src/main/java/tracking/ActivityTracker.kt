/*
 * Writes one info line with the ActivityTracker tag per call, logging both flags exactly as the
 * caller passed them.
 */
package tracking

import logging.Logger

/**
 * Records how the microphone set-up wizard ended: whether one or two devices were paired. The
 * record goes to the app's log.
 */
object ActivityTracker {
    fun track(twoPairs: Boolean, singlePair: Boolean) {
        Logger.tag("ActivityTracker").info("mic wizard finished: twoPairs=$twoPairs, singlePair=$singlePair")
    }
}
