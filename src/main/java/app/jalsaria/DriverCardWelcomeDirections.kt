/*
 * Exposes one argument-free navigation action, from the driver card welcome destination to the
 * garage destination; the private constructor blocks outside instantiation.
 */
package app.jalsaria

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvera.easyway.R

class DriverCardWelcomeDirections private constructor() {
    companion object {
        fun toGarageFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_driverCardWelcomeFragment_to_garageFragment)
    }
}
