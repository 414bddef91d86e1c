/*
 * Wraps the navigation action id to the ANS section in a_2 and returns it typed as s_2.
 */
package app.ras.warning

import com.dorvera.easyway.R
import h1.a_2
import h1.s_2

class RasUnActions {

    companion object Factory {

        fun openAnsSection(): s_2 {
            return a_2(R.id.action_rasUnMainFragment_to_ANSSectionFragment)
        }
    }
}
