/*
 * Draws a gauge: a track arc of 260 degrees starting at 140 degrees, an accent arc over it whose
 * length follows the current value between min and max, and inflated texts for min, max, unit and
 * value. Each setter stores its value, then calls invalidate for the arcs and updateViews for the
 * texts. New values are animated in whole-number steps over 1500 ms, and each step repeats that
 * pair. Min and max both start at 0 and min must stay below max, so callers must set a positive
 * max before a non-negative min.
 */
package meltaren.reply.eu.widgets

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dorvera.easyway.R
import app.ui.binding.CurrentValueBaseBinding
import formatting.format
import formatting.formatWithMax
import logging.Logger
import meltaren.reply.help.utils.inflateBindingFromGroup

/**
 * Widget che mostra un dato sui veicoli ad un driver.
 */
class RenroDexAnalogWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Padded view area, recomputed in onSizeChanged; it stays empty until the first layout.
     */
    private var bounds: RectF = RectF()
    private val binding: CurrentValueBaseBinding =
        this.inflateBindingFromGroup(R.layout.widget_ext_dash_analog, true)


    private var currentValue: Double? = null

    private var valueAnimator: ValueAnimator? = null

    private var frozen = false

    private var minValue: Double = 0.0

    private var maxValue = 0.0

    private var unitOfMeasure: String = "--"


    init {
        // ViewGroups skip onDraw by default; this flag makes the arcs draw.
        setWillNotDraw(false)
    }

    private fun drawArc(canvas: Canvas?, sweepAngle: Float, arcPaint: Paint) {
        canvas?.drawArc(getArc(), startAngle, sweepAngle, false, arcPaint)
    }

    private fun getArc(): RectF {
        // Insets each side by half the stroke (40 px), because a stroke is centred on its path;
        // the 80 px band then fits inside bounds.
        val arcPadding: Float = strokeWidth / 2
        return RectF().also { rect ->
            rect.set(
                bounds.left + arcPadding, // LEFT
                bounds.top + arcPadding, // TOP
                bounds.right - arcPadding, // right
                bounds.bottom - arcPadding // bottom
            )
        }
    }

    private fun getBackgroundArcPaint(): Paint = Paint().also {
        it.color = ContextCompat.getColor(context, trackColor)
        it.style = Paint.Style.STROKE
        it.strokeWidth = strokeWidth
        it.isAntiAlias = true
    }

    private fun getForegroundArcPaint(): Paint = Paint().also {
        // The arc uses the accent colour only when the widget is not frozen and is enabled;
        // otherwise it is grey.
        val color =
            activeColor.takeIf { _ -> !frozen && isEnabled } ?: inactiveColor
        it.color = ContextCompat.getColor(context, color)
        it.style = Paint.Style.STROKE
        it.strokeWidth = strokeWidth
        it.isAntiAlias = true
    }

    private fun updateViews() {
        binding.minValueText.text = minValue.format()
        binding.maxValueText.text = maxValue.format()
        binding.uomText.text = unitOfMeasure

        binding.currentValueText.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.white.takeIf {
                    // White only when there is a value to show and the widget is neither frozen
                    // nor disabled.
                    !frozen && isEnabled && currentValue != null
                } ?: R.color.grey_600
            )
        )
        // A disabled widget or a null value shows "--".
        binding.currentValueText.text = currentValue.takeIf { isEnabled }?.formatWithMax(maxValue) ?: "--"
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawArc(canvas, sweepAngle, getBackgroundArcPaint())
        val value = currentValue
        if(value != null) {
            // The range fraction times 260: with min 0, max 200 and value 50 this gives 260 * 0.25
            // = 65 degrees. A disabled widget draws a zero-length arc.
            val sweep = sweepAngle * ((value - minValue) / (maxValue - minValue))
            drawArc(canvas, sweep.toFloat().takeIf { isEnabled } ?: 0f, getForegroundArcPaint())
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Both sides take the size from the height spec, so the widget is square and its width
        // follows its height.
        val dimension = View.MeasureSpec.getSize(heightMeasureSpec)

        setMeasuredDimension(dimension, dimension)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds = RectF(
            paddingStart.toFloat(),
            paddingTop.toFloat(),
            width.toFloat() - paddingRight,
            height.toFloat() - paddingBottom
        )
    }

    @SuppressLint("Recycle")
    fun setCurrentValue(value: Double?) {
        if (value == null) {
            // Cancelling first stops a running animation from writing a number back after the
            // value is cleared.
            valueAnimator?.cancel()
            valueAnimator = null
            currentValue = value
            invalidate()
            updateViews()
            return
        }
        // The range is inclusive; a value outside it is logged and dropped, and the shown value
        // stays as it was.
        if ((minValue..maxValue).contains(value)) {
            Logger.forTag("RenroDexAnalogWidget").log("New value: $currentValue")
            valueAnimator?.cancel()
            // Animates from the shown value, or 0 when there is none, truncated to Int: going from
            // nothing to 72.8 runs 0 to 72, so the final value is 72.0 and the fraction is lost.
            // Cancelling the old animator leaves currentValue at its last step, which is where the
            // new one starts.
            val animator = ValueAnimator.ofInt((currentValue ?: 0.0).toInt(), value.toInt())
            valueAnimator = animator
            animator.duration = 1500
            animator.interpolator = DecelerateInterpolator()
            animator.addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Int
                currentValue = animatedValue.toDouble()
                invalidate()
                updateViews()
            }
            animator.start()
            return
        }
        Logger.forTag("RenroDexAnalogWidget")
            .log(
                "Cannot set value = $value, this value is not in range ($minValue..$maxValue)"
            )
    }

    fun setFrozen(frozen: Boolean) {
        this.frozen = frozen
        invalidate()
        updateViews()
    }

    fun setMinValue(min: Double) {
        // Checked strictly against the current max; while max is still 0, setMinValue(10) is
        // rejected.
        if (min < maxValue) {
            minValue = min
            invalidate()
            updateViews()
            return
        }
        Logger.forTag("RenroDexAnalogWidget")
            .log("Cannot set min = $min, this value is <= than max ($maxValue)")
    }

    fun setMaxValue(max: Double) {
        if (max > minValue) {
            maxValue = max
            invalidate()
            updateViews()
            return
        }
        Logger.forTag("RenroDexAnalogWidget")
            .log("Cannot set min = $max, this value is >= than min ($minValue)")
    }

    fun setUnitOfMeasure(uom: String) {
        unitOfMeasure = uom
        invalidate()
        updateViews()
    }


    companion object {

        private const val startAngle = 140f
        private const val sweepAngle = 260f
        /**
         * Raw pixels, used as they are for both paints and for the arc inset.
         */
        private val strokeWidth = 80f

        private const val activeColor = R.color.colorAccent
        private const val inactiveColor = R.color.grey_600
        private const val trackColor = R.color.dark_grey
    }
}
