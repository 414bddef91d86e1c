/*
 * Result state for the fleet manager email lookup: the user's own email becomes the title, the
 * list becomes the tags and membership sets enabled.
 */
package ui

import usecases.ProfileState

data class GetFleetManagersEmailsState(
    val emails: List<String> = emptyList(),
    val myEmail: String = "",
    val amongThem: Boolean = false,
    override val isLoading: Boolean = false,
    override val error: Throwable? = null,
) : ProfileState {
    override fun getTitle(): String = myEmail

    override fun getTags(): List<String> = emails

    override fun isEnabled(): Boolean = amongThem
}
