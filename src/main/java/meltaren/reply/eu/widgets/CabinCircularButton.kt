/*
 * A compound button: a container whose background and an image come from XML attributes, plus
 * blink helpers that run over the button and any views the caller passes. The binding is inflated
 * during construction, so every other method can use it right away. The image given in XML is kept
 * as the default and put back whenever the button is disabled, undoing any later setImageResource
 * call. Static helpers let Java callers reach the blink with a bit mask that can drop the end
 * action.
 */
package meltaren.reply.eu.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvera.easyway.R
import app.ui.binding.CabinCircularButtonBinding
import meltaren.reply.help.utils.blinkViews
import meltaren.reply.help.utils.clearAnimationAndEnable
import app.resources2.StyleableIds

class CabinCircularButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Assigned in initAttributes, which runs from init, before any other member can touch it.
     */
    private lateinit var binding: CabinCircularButtonBinding
    /**
     * Stays null when the XML sets no image; disabling then leaves the current image alone.
     */
    private var defaultImage: Drawable? = null

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs,
            StyleableIds.cabinCircularButton,
            0, 0
        )

        val backgroundColor = styledAttributes.getDrawable(R.styleable.CabinCircularButton_cbButtonColor)
        val image = styledAttributes.getDrawable(R.styleable.CabinCircularButton_cbUiImage)

        // Inflated with attachToRoot set to true, so the layout's views become children of this
        // ConstraintLayout.
        binding = CabinCircularButtonBinding.inflate(LayoutInflater.from(context), this, true)

        if (backgroundColor != null) {
            binding.container.background = backgroundColor

        }
        if (image != null) {
            defaultImage = image
            binding.img.setImageDrawable(image)
        }

        // The typed array is released only after both drawables have been read from it.
        styledAttributes.recycle()
    }


    /**
     * Builds one array with this button first and the given views after it, then hands it to
     * blinkViews on the image, with action as the end callback.
     */
    fun animateViews(views: Array<View>, action: (() -> Unit)? = null) {
        binding.img.blinkViews(
            mutableListOf<View?>(this).apply { this.addAll(views) }.toTypedArray(),
            onEnd = action
        )
    }

    /** The blink of a turn-on, over this button and the given views. */
    fun animateViews(vararg views: View) = animateViews(arrayOf(*views))

    /** The blink of a turn-off; [action] runs when it ends. */
    fun reverseAnimateViews(vararg views: View, action: (() -> Unit)? = null) =
        animateViews(arrayOf(*views), action)

    /**
     * Uses the same list as animateViews, this button first and then the given views, spread into
     * clearAnimationAndEnable on the image.
     */
    fun applyViews(vararg views: View) {
        binding.img.clearAnimationAndEnable(
            *mutableListOf<View>(this).apply { this.addAll(views) }.toTypedArray()
        )
    }

    override fun setEnabled(enabled: Boolean) {

        // Skipping an unchanged state means repeated disable calls do not reset the image again.
        if (enabled == this.isEnabled)
            return

        if (!enabled)
            defaultImage?.let { binding.img.setImageDrawable(it) }

        super.setEnabled(enabled)
    }

    fun setImageResource(@DrawableRes id: Int) {
        binding.img.setImageResource(id)
    }

    /**
     * Every static entry ends in showProgressDefault, which passes action through only when mask
     * and 2 is zero; a mask of 2 runs the blink with no end callback.
     */
    companion object {
        /** The blink of a command in progress, as Java calls it with [action] left to its default. */
        @JvmStatic
        @JvmName("showProgress\$default")
        fun showProgressDefault(button: CabinCircularButton, views: Array<View>, action: (() -> Unit)?, mask: Int, marker: Any?) =
            button.animateViews(views, if (mask and 2 != 0) null else action)

        /** The same blink, as the lights screen calls it while a command is sent. */
        @JvmStatic
        fun startLoading(button: CabinCircularButton, views: Array<View>, action: (() -> Unit)?, mask: Int, marker: Any?) =
            showProgressDefault(button, views, action, mask, marker)

        /** The same blink, as the media screen calls [animateViews] with its default action. */
        @JvmStatic
        fun animateViews(button: CabinCircularButton, views: Array<View>, action: (() -> Unit)?, mask: Int, marker: Any?) =
            showProgressDefault(button, views, action, mask, marker)
    }


}
