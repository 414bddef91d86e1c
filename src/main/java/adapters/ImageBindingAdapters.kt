/*
 * Holds the static image setters that the data bindings call. Several names share one body: every
 * trend setter ends in setTrendIcon, and both resource setters end in ImageView.setImageResource.
 */
package adapters

import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.dorvera.easyway.R
import meltaren.reply.eu.enums.dse.ScoreTrend

object ImageBindingAdapters {
    @JvmStatic
    fun setImageResource(view: ImageView, @DrawableRes resId: Int) = view.setImageResource(resId)

    @JvmStatic
    fun setImageRes(view: ImageView, @DrawableRes resId: Int) = view.setImageResource(resId)

    /** Tints the image with the given colour. */
    @JvmStatic
    fun setColor(view: ImageView, @ColorInt color: Int) = view.setColorFilter(color)

    @JvmStatic
    fun setActive(view: View, active: Boolean) {
        // The activated state lets a state-list drawable or colour on the view switch its look.
        view.isActivated = active
    }

    /** A rising score shows the up arrow, a falling one the down arrow, anything else the flat one. */
    @JvmStatic
    fun setTrendIcon(view: ImageView, trend: ScoreTrend?) = view.setImageResource(
        when (trend) {
            // Example: NEGATIVE gives ic_trend_down, while null, like any value other than these
            // two, falls to ic_trend_neutral.
            ScoreTrend.POSITIVE -> R.drawable.ic_trend_up
            ScoreTrend.NEGATIVE -> R.drawable.ic_trend_down
            else -> R.drawable.ic_trend_neutral
        }
    )

    @JvmStatic
    fun setTrendImage(view: ImageView, trend: ScoreTrend?) = setTrendIcon(view, trend)

    @JvmStatic
    fun setScoreTrend(view: ImageView, trend: ScoreTrend?) = setTrendIcon(view, trend)

    @JvmStatic
    fun bindTrend(view: ImageView, trend: ScoreTrend?) = setTrendIcon(view, trend)
}
