/*
 * Compound view that picks one of five layouts from its type and text position, fills its image
 * and text views from styled attributes, and sets background and text color from style and color.
 * When an AttributeSet is given, its values replace the constructor's type and position. Each
 * setter checks the type before touching a view and only logs on a mismatch. Enabling and
 * disabling either run registered callbacks or change the image alpha.
 */
package meltaren.reply.eu.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dorvera.easyway.R
import views.HelpableView as Helpable
import logging.Logger
import app.resources2.StyleableIds

class Button @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                       buttonType: ButtonType = ButtonType.TEXT_ONLY,
                                       textPosition: TextPosition = TextPosition.RIGHT) : ConstraintLayout(context, attrs), Helpable {


    private var buttonTextString: String? = null
    private var rootView: View
    private var buttonType: ButtonType
    private var textPosition: TextPosition
    private var onDisabledCallback: ((Button) -> Unit)? = null
    private var onEnabledCallback: ((Button) -> Unit)? = null


    var helpView: View? = null

    /**
     * -1 means no image; the setters apply an image only for ids above 0.
     */
    private var buttonImageRedId: Int = -1
    private var buttonImageRedId2: Int = -1

    private var buttonColor: ButtonColor = ButtonColor.BLACK

    private var buttonStyle: ButtonStyle = ButtonStyle.HOME

    var buttonImage: ImageView? = null
    var buttonImage2: ImageView? = null

    var buttonTextView: TextView? = null

    init {
        // Indices into StyleableIds.buttonAttrs: 0 type, 1 color, 2 image, 3 second image, 4 text,
        // 5 text position, 6 style. Stored ints are used as enum ordinals, so the order of enum
        // constants defines what each XML value means.
        val attributes = context.theme.obtainStyledAttributes(attrs, StyleableIds.buttonAttrs, 0, 0)
        buttonStyle = ButtonStyle.values()[attributes.getInt(6, ButtonStyle.HOME.ordinal)]
        buttonColor = ButtonColor.values()[attributes.getInt(1, ButtonColor.BLACK.ordinal)]
        this.buttonType = buttonType
        this.textPosition = textPosition
        // With attrs present, a missing attribute yields TEXT_ONLY, overriding the constructor
        // argument too.
        attrs?.let { this.buttonType = ButtonType.values()[attributes.getInt(0, ButtonType.TEXT_ONLY.ordinal)] }
        attrs?.let { this.textPosition = TextPosition.values()[attributes.getInt(5, TextPosition.RIGHT.ordinal)] }
        // Must follow the type and position assignments, since they choose the layout; the view
        // lookups below need the inflated layout.
        rootView = View.inflate(context, getLayoutIdForConfiguration(), this)
        buttonImage = rootView.findViewById(R.id.btn_img)
        // Each setter runs after its view is found, because it calls through the nullable view.
        setButtonImageRedId(attributes.getResourceId(2, -1))
        buttonImage2 = rootView.findViewById(R.id.btn_img2)
        setButtonImageRedId2(attributes.getResourceId(3, -1))
        buttonTextView = rootView.findViewById(R.id.btn_text)
        setButtonTextString(attributes.getString(4))
        applyTextColor(context)
    }

    /**
     * Example: HOME with BLUE or WHITE gets turquoise states and white text; GENERAL with BLACK
     * gets white states and black text.
     */
    private fun applyTextColor(context: Context) {
        when (buttonStyle) {
            ButtonStyle.GENERAL -> {
                val diffDrawable = if (buttonColor == ButtonColor.BLUE) R.drawable.turquoise_color_states else R.drawable.white_color_states
                background = ContextCompat.getDrawable(context, diffDrawable)
                buttonTextView?.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
            ButtonStyle.HOME -> {
                val diffDrawable = if (buttonColor == ButtonColor.BLACK) R.drawable.home_btn_color_states else R.drawable.turquoise_color_states
                background = ContextCompat.getDrawable(context, diffDrawable)
                buttonTextView?.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }

    /**
     * textPosition matters only for TEXT_AND_IMG; IMG_TEXT_AND_IMG always uses the right-text
     * layout.
     */
    private fun getLayoutIdForConfiguration(): Int {
        return when(this.buttonType) {
            ButtonType.TEXT_ONLY -> {
                R.layout.button_widget_text_only
            }
            ButtonType.TEXT_AND_IMG -> {
                when(this.textPosition) {
                    TextPosition.RIGHT -> {
                        R.layout.button_widget_img_and_right_text
                    }
                    TextPosition.BOTTOM -> {
                        R.layout.button_widget_img_and_bottom_text
                    }
                }

            }
            ButtonType.IMG_ONLY -> {
                R.layout.button_widget_img_only
            }
            ButtonType.IMG_TEXT_AND_IMG -> {
                R.layout.button_widget_img_and_right_text_and_img
            }
        }
    }

    /**
     * IMG_ONLY buttons keep no text; the call only logs.
     */
    private fun setButtonTextString(text: String?) {
        if (buttonType != ButtonType.IMG_ONLY) {
            this.buttonTextString = text
            buttonTextView?.setText(text)
        } else {
            Logger.i("buttonTextString: set with wrong config")
        }
    }
    /**
     * A registered callback replaces the default dimming to alpha 50 of 255; the view is disabled
     * either way.
     */
    fun disable() {
        onDisabledCallback?.let { it(this) } ?: buttonImage?.setImageAlpha(50)
        isEnabled = false
    }

    /**
     * false routes through disable so the same callback applies.
     */
    fun applyEnabled(enabled: Boolean = true) {
        if (enabled) {
            onEnabledCallback?.let { it(this) } ?: buttonImage?.setImageAlpha(255)
            isEnabled = true
        } else {
            disable()
        }
    }

    fun getButtonImageRedId(): Int {
        return buttonImageRedId
    }

    fun getButtonImageRedId2(): Int {
        return buttonImageRedId2
    }

    /**
     * An explicit helpView wins; otherwise the text view for TEXT_ONLY, else the first image. The
     * cast throws if that view is null.
     */
    override fun getHelpableView(): View = helpView ?: when (buttonType) {
        Button.ButtonType.TEXT_ONLY -> buttonTextView
        Button.ButtonType.TEXT_AND_IMG,
        Button.ButtonType.IMG_ONLY,
        Button.ButtonType.IMG_TEXT_AND_IMG -> buttonImage
    } as View

    enum class ButtonType {
        TEXT_ONLY, TEXT_AND_IMG, IMG_ONLY, IMG_TEXT_AND_IMG
    }

    enum class TextPosition {
        RIGHT, BOTTOM
    }

    enum class ButtonColor {
        BLACK, BLUE, WHITE
    }

    enum class ButtonStyle {
        GENERAL, HOME
    }

    /**
     * Accepted for the three types with an image; ids of 0 or below are stored but leave the image
     * unchanged.
     */
    fun setButtonImageRedId(buttonImageRedId: Int) {
        if (buttonType in arrayOf(ButtonType.TEXT_AND_IMG, ButtonType.IMG_ONLY, ButtonType.IMG_TEXT_AND_IMG)) {
            this.buttonImageRedId = buttonImageRedId
            if (buttonImageRedId > 0) buttonImage?.setImageResource(buttonImageRedId)
            invalidate()
        } else {
            Logger.i("buttonImageRedId: set with wrong config")
        }
    }

    /**
     * Only IMG_TEXT_AND_IMG has a second image.
     */
    fun setButtonImageRedId2(buttonImageRedId2: Int) {
        if (buttonType in arrayOf(ButtonType.IMG_TEXT_AND_IMG)) {
            this.buttonImageRedId2 = buttonImageRedId2
            if (buttonImageRedId2 > 0) buttonImage2?.setImageResource(buttonImageRedId2)
            invalidate()
        } else {
            Logger.i("buttonImageRedId2: set with wrong config")
        }
    }

    /**
     * Once set, disable no longer changes the image alpha.
     */
    fun setOnDisabled(onDisabledCallback: (Button) -> Unit) {
        this.onDisabledCallback = onDisabledCallback
    }

    /**
     * Once set, applyEnabled(true) no longer restores the image alpha.
     */
    fun setOnEnabled(onEnabledCallback: (Button) -> Unit) {
        this.onEnabledCallback = onEnabledCallback
    }

}
