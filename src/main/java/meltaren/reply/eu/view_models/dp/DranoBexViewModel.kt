/*
 * Fetches the current user on creation and, in coroutines on the inherited scope, either marks
 * guest status or loads labels for users who are not guests.
 */
package meltaren.reply.eu.view_models.dp

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import app.repository.UserRepository
import app.model.User
import meltaren.reply.eu.view_models.BaseViewModel
import logging.Logger

class DranoBexViewModel: BaseViewModel() {
    /**
     * Only ever set to true; it stays unset when the user is null or not a guest.
     */
    private val guestStatus = MutableLiveData<Boolean>()

    init {
        Logger.log("DranoBexViewmodel: $this")
        checkGuestUser()
        getLabelsList()
    }

    private fun checkGuestUser() = scope.launch {
        val user: User? = UserRepository.getUser()
        if (user != null) {
            if(user.isGuestUser) getGuestStatus().value = true
        }
    }

    private fun getLabelsList() {
        Logger.log("DranoBexViewmodel: getLabels")
        scope.launch {
            UserRepository.getUser()?.let {
                // A null user skips loading, just as a guest does.
                if(!it.isGuestUser) commonGetLabelsLists()
            }
        }
    }

    fun getGuestStatus(): MutableLiveData<Boolean> = guestStatus
}
