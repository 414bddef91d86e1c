/*
 * State with only loading and error flags, describing the progress of marking notifications as
 * read.
 */
package app.dashboard.signals

import renrodex.flows.NotificationHolder

data class ReadAllUserNotificationsState(

    override val isLoading: Boolean = false,
    override val error: Throwable? = null
) : NotificationHolder
