/*
 * Cancels and drops the countdown timer kept for a busy API when an item is clicked.
 */
package app.recap.listeners

import logging.Logger
import meltaren.reply.help.utils.CallbackCountDownTimer

class BusyApiTimers: RecapItemListener {
    private val timers: MutableMap<BusyApi, CallbackCountDownTimer> = LinkedHashMap()

    sealed class BusyApi {
        object PrimaryApi: BusyApi()

        object SecondaryApi: BusyApi()
    }

    override fun onItemClick(api: BusyApi) {
        // A repeat click finds no entry, so nothing is canceled or logged.
        timers.remove(api)?.let {
            it.cancel()
            Logger.tag("BusyApiTimer").log("Timer for $api canceled")
        }
    }
}
