package navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvera.easyway.R

/** The ANS section's way to its contact numbers sheet. */
object ContactsDestination {
    fun getAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ANSSectionFragment_to_ansContactsDialog)
}
