/*
 * Shows one value as text: a bold number and its unit in one styled line, grey when the widget is
 * frozen, disabled or has no value. Setters store state and rebuild the text through updateText;
 * unlike the analog gauge, nothing is drawn on a canvas. New values animate in whole-number steps
 * over 1000 ms. Min and max follow the same strict ordering and both start at 0, so max must be
 * set before a non-negative min.
 */
package meltaren.reply.eu.widgets

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dorvera.easyway.R
import app.ui.binding.SingleTextBinding
import formatting.formatWithMax
import logging.Logger
import meltaren.reply.eu.SUPApplication
import meltaren.reply.help.utils.inflateBindingFromGroup

/**
 * Widget che mostra un dato sui veicoli ad un driver.
 */
class RenroDexDigitalWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: SingleTextBinding =
        this.inflateBindingFromGroup(R.layout.widget_ext_dash_digital, true)


    private var currentValue: Double? = null

    private var valueAnimator: ValueAnimator? = null

    private var frozen = false

    private var minValue: Double = 0.0

    private var maxValue = 0.0

    private var unitOfMeasure: String = "--"


    init {
        setWillNotDraw(false)
    }

    private fun buildValueText(value: String, uom: String, newLine: Boolean): CharSequence {
        // The text sizes come from the application's resources, not from this view's context.
        val resources = SUPApplication.instance.resources

        val valueTextSize =
            resources.getDimensionPixelSize(R.dimen.ext_dash_value_text_size)
        val uomTextSize =
            resources.getDimensionPixelSize(R.dimen.ext_dash_uom_text_size)

        // Each span covers the whole string, so the number is both sized and bold; an empty string
        // gets empty spans.
        val valueString = SpannableString(value)
        valueString.setSpan(
            AbsoluteSizeSpan(valueTextSize),
            0,
            value.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        valueString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            value.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        val uomString = SpannableString(uom)
        uomString.setSpan(
            AbsoluteSizeSpan(uomTextSize),
            0, uom.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // updateText always passes false, so the value and the unit are joined by one space, as in
        // "72 --" when no unit has been set.
        return if (newLine) TextUtils.concat(valueString, "\n", uomString)
        else TextUtils.concat(valueString, " ", uomString)
    }

    private fun updateText() {
        binding.titleText.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.white.takeIf { !frozen && isEnabled && currentValue != null }
                    ?: R.color.grey_600
            )
        )
        val value: String =
            currentValue.takeIf { isEnabled }?.formatWithMax(maxValue) ?: "--"
        binding.titleText.text = buildValueText(value, unitOfMeasure, false)
    }

    @SuppressLint("Recycle")
    fun setCurrentValue(value: Double?) {
        if (value == null) {
            // Cancelling first keeps a running animation from overwriting the cleared value.
            valueAnimator?.cancel()
            currentValue = value
            updateText()
            return
        }
        // The range is inclusive; a value outside it is only logged and the text does not change.
        if ((minValue..maxValue).contains(value)) {
            Logger.forTag("RenroDexDigitalWidget").log("New value: $currentValue")
            valueAnimator?.cancel()
            // Starts from the shown value truncated to Int, or 0 when there is none: going from
            // 40.0 to 72.8 runs 40 to 72 and ends at 72.0.
            val animator = ValueAnimator.ofInt((currentValue ?: 0.0).toInt(), value.toInt())
            animator.duration = 1000
            animator.interpolator = DecelerateInterpolator()
            animator.addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Int
                currentValue = animatedValue.toDouble()
                updateText()
            }
            valueAnimator = animator
            animator.start()
            return
        }
        Logger.forTag("RenroDexDigitalWidget")
            .log(
                "Cannot set value = $value, this value is not in range ($minValue..$maxValue)"
            )
    }

    fun setFrozen(frozen: Boolean) {
        this.frozen = frozen
        updateText()
    }

    fun setMinValue(min: Double) {
        // While max is still 0, any non-negative min fails here, so max has to be set first.
        if (min < maxValue) {
            minValue = min
            updateText()
            return
        }
        Logger.forTag("RenroDexDigitalWidget")
            .log("Cannot set min = $min, this value is <= than max ($maxValue)")
    }

    fun setMaxValue(max: Double) {
        // Max must stay strictly above the current min; a value equal to min is rejected.
        if (max > minValue) {
            maxValue = max
            updateText()
            return
        }
        Logger.forTag("RenroDexDigitalWidget")
            .log("Cannot set min = $max, this value is >= than min ($minValue)")
    }

    fun setUnitOfMeasure(uom: String) {
        unitOfMeasure = uom
        updateText()
    }

}
