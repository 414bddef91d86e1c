/*
 * Draws a circular score ring with a centred score text, sized by a styled size attribute. The
 * constructor reads the size type, loads pixel dimensions for the ring and widget, and styles the
 * texts. setScoreCap sets the full-circle value and the cap text. setScore animates score toward a
 * new value, and each frame redraws the arc and rewrites the texts. onSizeChanged fixes the arc
 * bounds that onDraw later insets by half the indicator stroke.
 */
package meltaren.reply.eu.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.resources2.StyleableIds
import com.dorvera.easyway.R
import app.ui.binding.SummaryCardBinding
import sj.Flow
import meltaren.reply.help.utils.getAppColor
import meltaren.reply.help.utils.getDimensionPixelSize
import meltaren.reply.help.utils.inflateBindingFromGroup
import meltaren.reply.help.utils.pxToDp
import meltaren.reply.help.utils.setGone
import meltaren.reply.help.utils.setVisible
import logging.Logger
import java.text.DecimalFormatSymbols

class FidelityScoreWidget @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * In Canvas angles, 270 degrees is the 12 o'clock position, so the ring starts at the top and
     * grows clockwise.
     */
    private val startAngle = 270f
    private val sweepAngle = 360f
    private val foregroundColor = R.color.malibu
    private val backgroundColor = R.color.white
    private var binding = inflateBindingFromGroup<SummaryCardBinding>(R.layout.widget_fidelity_score, attachToRoot = true)
    /**
     * This is replaced in init by the value of the size attribute. Medium is used when the
     * attribute is absent.
     */
    private var sizeType = ScoreSize.Medium
    private var size = 0
    private var indicatorThickness = 0f
    private var trackThickness = 0f
    private var arcBounds: RectF
    private var scoreCap = 0
    private var capEmphasized = false
    private var score = 0

    init {
        // A FrameLayout skips onDraw by default, so without this call the arcs would never be
        // drawn.
        setWillNotDraw(false)
        context.theme.obtainStyledAttributes(
                attrs, StyleableIds.FidelityScoreWidget, 0, 0
        ).run {
            // The attribute is read as an enum ordinal, so its values must match the order Small,
            // Medium, Large.
            sizeType = ScoreSize.values()[getInt(0, sizeType.ordinal)]

            // Dimension loading and text styling are skipped in the layout editor.
            if (!isInEditMode) {
                setCanvasSpecsBySize(sizeType)
                binding.rootLayout.layoutParams = LayoutParams(size, size)
                updateTexts()
            }

            recycle()
        }
        // Starts out empty; onSizeChanged replaces it with the padded view bounds before a real
        // draw.
        arcBounds = RectF()
    }

    private fun drawArc(canvas: Canvas?, sweepAngle: Float, paint: Paint) {
        canvas?.drawArc(getArc(), startAngle, sweepAngle, false, paint)
    }

    /**
     * Called on every animation frame. It stores the animated value, requests a redraw of the arc
     * and refreshes the score text.
     */
    private fun updateScore(animator: ValueAnimator) {
        score = animator.animatedValue as Int
        invalidate()
        updateTexts()
    }

    /**
     * Reapplies the text styles for sizeType on every call, including each animation frame, then
     * writes the score and cap.
     */
    private fun updateTexts() {
        val scoreTxt = binding.subtitleText
        val detailTxt = binding.detailText
        val divider = binding.divider
        val titleTxt = binding.titleText

        when (sizeType) {
            ScoreSize.Small -> {
                scoreTxt.setTextAppearance(R.style.BaseSUPTextRegular)
                scoreTxt.setTextSize(pxToDp(getDimensionPixelSize(R.dimen.fidelity_score_widget_sm_score_text_size)))

                detailTxt.setTextAppearance(R.style.BaseSUPTextRegular)
                detailTxt.setTextSize(pxToDp(getDimensionPixelSize(R.dimen.fidelity_score_widget_sm_cap_text_size)))
                detailTxt.setTextColor(getAppColor(R.color.nobel))

                setVisible(divider)
                setVisible(detailTxt)
                setGone(titleTxt)
            }

            ScoreSize.Medium -> {
                scoreTxt.setTextAppearance(R.style.BaseSUPTextBold)
                scoreTxt.setTextSize(pxToDp(getDimensionPixelSize(R.dimen.fidelity_score_widget_md_score_text_size)))

                setGone(divider)
                setGone(detailTxt)
                setVisible(titleTxt)
            }

            ScoreSize.Large -> {
                scoreTxt.setTextAppearance(R.style.BaseSUPTextBold)
                scoreTxt.setTextSize(pxToDp(getDimensionPixelSize(R.dimen.fidelity_score_widget_lg_score_text_size)))

                detailTxt.setTextAppearance(R.style.BaseSUPTextRegular)
                detailTxt.setTextSize(pxToDp(getDimensionPixelSize(R.dimen.fidelity_score_widget_lg_cap_text_size)))
                detailTxt.setTextColor(getAppColor(R.color.nobel))

                // Large does not change the detail text's visibility, so it keeps whatever state
                // it already has.
                setVisible(divider)
                setGone(titleTxt)
            }
        }

        scoreTxt.text = String.format("%,d", score)
        // An emphasized cap shows the infinity symbol at 1.5x scale. Otherwise the cap is shown
        // with grouping separators.
        detailTxt.text = when {
            capEmphasized -> {
                detailTxt.scaleX = 1.5f
                detailTxt.scaleY = 1.5f
                DecimalFormatSymbols.getInstance().infinity
            }

            else -> String.format("%,d", scoreCap)
        }
    }

    /**
     * Insets the bounds by half the indicator stroke so the centred stroke stays inside them. A
     * stroke of 8 px moves each edge in by 4 px.
     */
    private fun getArc(): RectF {
        val trackAdjust = indicatorThickness / 2
        return RectF().apply {
            set(arcBounds.left + trackAdjust, arcBounds.top + trackAdjust, arcBounds.right - trackAdjust, arcBounds.bottom - trackAdjust)
        }
    }

    private fun getBackgroundArcPaint(): Paint {
        return Paint().apply {
            color = ContextCompat.getColor(context, backgroundColor)
            style = Paint.Style.STROKE
            strokeWidth = trackThickness
            isAntiAlias = true
        }
    }

    private fun getForegroundArcPaint(): Paint {
        return Paint().apply {
            color = ContextCompat.getColor(context, foregroundColor)
            style = Paint.Style.STROKE
            strokeWidth = indicatorThickness
            isAntiAlias = true
        }
    }

    /**
     * Loads the widget size and both stroke widths in pixels for the chosen size, then requests a
     * redraw.
     */
    private fun setCanvasSpecsBySize(selected: ScoreSize) {
        when (selected) {
            ScoreSize.Small -> {
                size = getDimensionPixelSize(R.dimen.fidelity_score_widget_sm_size)
                indicatorThickness = getDimensionPixelSize(R.dimen.fidelity_score_widget_sm_indicator_thick).toFloat()
                trackThickness = getDimensionPixelSize(R.dimen.fidelity_score_widget_sm_track_thick).toFloat()
            }
            ScoreSize.Medium -> {
                size = getDimensionPixelSize(R.dimen.fidelity_score_widget_lg_size)
                indicatorThickness = getDimensionPixelSize(R.dimen.fidelity_score_widget_md_indicator_thick).toFloat()
                trackThickness = getDimensionPixelSize(R.dimen.fidelity_score_widget_md_track_thick).toFloat()
            }
            ScoreSize.Large -> {
                size = getDimensionPixelSize(R.dimen.fidelity_score_widget_lg_size)
                indicatorThickness = getDimensionPixelSize(R.dimen.fidelity_score_widget_lg_indicator_thick).toFloat()
                trackThickness = getDimensionPixelSize(R.dimen.fidelity_score_widget_lg_track_thick).toFloat()
            }
        }
        invalidate()
    }

    /**
     * A negative cap is rejected with an exception. A cap of 0 is accepted and hides the
     * foreground arc.
     */
    fun setScoreCap(cap: Int, emphasized: Boolean = false) {
        if (cap < 0) throw RuntimeException("Invalid score cap ($cap), must be a value > 0")
        scoreCap = cap
        capEmphasized = emphasized
        updateTexts()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawArc(canvas, sweepAngle, getBackgroundArcPaint())

        // With no cap the foreground arc is skipped, which also avoids dividing by zero. The sweep
        // uses integer maths: score 250 with cap 1000 gives 250 * 360 / 1000 = 90 degrees.
        if (scoreCap != 0) {
            val indicatorSweepAngle = score * 360 / scoreCap
            drawArc(canvas, indicatorSweepAngle.toFloat(), getForegroundArcPaint())
        }
    }

    /**
     * AT_MOST clamps the offered size to the widget size, EXACTLY takes the offered size, and
     * UNSPECIFIED uses the widget size. For example, AT_MOST 500 with a size of 300 measures 300.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.AT_MOST -> MeasureSpec.getSize(widthMeasureSpec).coerceAtMost(size)
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(widthMeasureSpec)
            else -> size
        }

        val height = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.AT_MOST -> MeasureSpec.getSize(heightMeasureSpec).coerceAtMost(size)
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            else -> size
        }
        setMeasuredDimension(width, height)
    }

    /**
     * The arc bounds follow the view's padded area, while the root layout is forced back to the
     * square size chosen for sizeType.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        arcBounds = RectF(
                paddingStart.toFloat(),
                paddingTop.toFloat(),
                width.toFloat() - paddingRight,
                height.toFloat() - paddingBottom
        )

        // Override widget size
        binding.rootLayout.layoutParams = LayoutParams(size, size)
    }

    /**
     * Scores above the cap are logged and ignored. Otherwise the score animates from its current
     * value over one second.
     */
    fun setScore(newScore: Int) {
        if (newScore > scoreCap) {
            Logger.forContext(Flow.context()).warn("Trying to set score ($newScore) value greater than scoreCap ($scoreCap)")
            return
        }

        val animator = ValueAnimator.ofInt(score, newScore)
        animator.duration = 1000
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { updateScore(it) }
        animator.start()
    }

    /**
     * The declaration order is the ordinal read from the styled attribute in init.
     */
    enum class ScoreSize {
        Small, Medium, Large
    }
}
