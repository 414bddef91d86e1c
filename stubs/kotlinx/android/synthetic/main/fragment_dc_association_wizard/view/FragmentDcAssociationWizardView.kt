// Stand-in for the view accessors that the Kotlin Android Extensions plugin (no longer served)
// generated from layout/fragment_dc_association_wizard.xml: one property per view id, looked up
// under the view it is read on.
package kotlinx.android.synthetic.main.fragment_dc_association_wizard.view

import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.dorvera.easyway.R

val View.title: TextView
    get() = findViewById<TextView>(R.id.title)!!

val View.description: TextView
    get() = findViewById<TextView>(R.id.description)!!

val View.animation_view: LottieAnimationView
    get() = findViewById<LottieAnimationView>(R.id.animation_view)!!

val View.driver_card_id: TextView
    get() = findViewById<TextView>(R.id.driver_card_id)!!
