/*
 * Click listener that shows or hides an EwaGroup and swaps the clicked image between expand and
 * reduce icons. Both drawables load lazily once from the application context and are shared by all
 * instances. onClick reads the current visibility, passes it to the optional callback, flips it,
 * then sets the icon for the new state.
 */
package app.ui2

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import com.dorvera.easyway.R
import meltaren.reply.eu.SUPApplication
import meltaren.reply.help.utils.isVisible
import meltaren.reply.help.utils.setVisibilityState as setVisibilityStateDefault
import meltaren.reply.eu.widgets.EwaGroup

class ExpandCollapseClickListener(
    private val group: EwaGroup,
    private val onToggle: ((expanded: Boolean) -> Unit)? = null
) : View.OnClickListener {

    companion object ToggleIcons {
        val expandIcon: Drawable by lazy {
            // The !! throws on first access if the drawable cannot be loaded.
            AppCompatResources.getDrawable(SUPApplication.appContext, R.drawable.ic_expand)!!
        }

        val reduceIcon: Drawable by lazy {
            AppCompatResources.getDrawable(SUPApplication.appContext, R.drawable.ic_reduce)!!
        }
    }

    override fun onClick(view: View?) {
        val isVisible = group.isVisible()

        // The callback receives the visibility before the flip, so true means the group is being
        // hidden.
        onToggle?.invoke(isVisible)

        group.setVisibilityStateDefault(!isVisible)

        // A null view or one that is not an ImageView only toggles the group.
        val imageView = view as? ImageView
        imageView?.setImageDrawable(
            if (isVisible) ToggleIcons.expandIcon else ToggleIcons.reduceIcon
        )
    }
}
