package meltaren.reply.eu.widgets.vertical_buttons_view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import buttons.ButtonData
import com.google.android.material.button.MaterialButton

/**
 * The buttons of a notification, one under the other; a click hands the button's id on to the
 * listener as the action chosen.
 */
class VerticalButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface Listener {
        fun onButtonClicked(id: String)
    }

    var listener: Listener? = null

    /** What the buttons hand a click on to, as the notification bindings set it. */
    class ButtonsState(val listener: Listener?)

    init {
        orientation = VERTICAL
    }

    fun setButtons(buttons: List<ButtonData>?) {
        removeAllViews()
        buttons.orEmpty().forEach { data ->
            addView(MaterialButton(context).apply {
                text = data.text
                isEnabled = data.isEnabled
                backgroundTintList = ContextCompat.getColorStateList(context, data.style.backgroundRes)
                setTextColor(ContextCompat.getColor(context, data.style.textRes))
                rippleColor = ColorStateList.valueOf(ContextCompat.getColor(context, data.style.rippleRes))
                setOnClickListener { listener?.onButtonClicked(data.id) }
            }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
