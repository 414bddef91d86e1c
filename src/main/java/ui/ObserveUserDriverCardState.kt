/*
 * Title state whose title is driverCardId, so the loading and error states report a null title.
 */
package ui

import usecases.TitleState

data class ObserveUserDriverCardState(
    val driverCardId: String? = null,
    override val isLoading: Boolean = false,
    override val error: Throwable? = null
) : TitleState {
    override fun getTitle(): String? = driverCardId
}
