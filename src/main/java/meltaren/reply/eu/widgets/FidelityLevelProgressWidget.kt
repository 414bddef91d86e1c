/*
 * Builds a horizontal level track from a map of level thresholds and animates a progress bar to
 * show how far a score has advanced through it. buildProgress sorts the thresholds, then for each
 * one adds a vertical guideline, an optional thumb, a threshold value and a level name to the
 * inflated ConstraintLayout, and constrains them with applyConstraints. Views are found again by
 * integer IDs made from string hashes, so the add methods and applyConstraints must keep using the
 * same name patterns. The summed per-segment progress is animated onto binding.progressIndicator.
 */
package meltaren.reply.eu.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.Guideline
import com.dorvera.easyway.R
import app.ui.binding.LinearProgressBinding
import meltaren.reply.eu.enums.fidelity.FidelityProgramLevel
import meltaren.reply.help.utils.getAppColor
import meltaren.reply.help.utils.inflateBindingFromGroup
import app.view.TextViewExtensionsKt
import java.text.DecimalFormatSymbols

class FidelityLevelProgressWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    val binding = inflateBindingFromGroup<LinearProgressBinding>(R.layout.widget_fidelity_level_progress, attachToRoot = true)

    /**
     * Orders (threshold, level) pairs only by their point threshold, ascending. Levels with equal
     * thresholds keep their input order, because sortedWith is a stable sort.
     */
    class LevelComparator : java.util.Comparator<Pair<Int, FidelityProgramLevel>> {
        override fun compare(l1: Pair<Int, FidelityProgramLevel>, l2: Pair<Int, FidelityProgramLevel>): Int {
            return l1.first.compareTo(l2.first)
        }
    }

    /**
     * Places a vertical guideline at the right edge of segment i. For example, with a width of
     * 0.25, segment 0 sits at 25% and segment 3 at 100% of the layout width.
     */
    private fun addGuideline(i: Int, widthPercent: Float): Guideline {
        val space = Guideline(context)
        val layoutSpecs = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        layoutSpecs.guidePercent = widthPercent * (i + 1)
        layoutSpecs.orientation = ConstraintLayout.LayoutParams.VERTICAL
        space.layoutParams = layoutSpecs
        // The ID is the hash of a fixed pattern plus the index, so the same index always maps to
        // the same ID within one layout.
        space.id = "guideline_$i".hashCode()
        binding.layout.addView(space)
        return space
    }

    /**
     * Shows the level name at index i, in bold when highlight is set. An index outside levels
     * produces the text of a null value.
     */
    private fun addLabel(i: Int, levels: List<String>, highlight: Boolean): TextView {
        val label = TextView(context)
        TextViewExtensionsKt.setTextAppearanceCompat(label, R.style.FidelityLevelThresholdLabel)
        if (highlight) {
            label.setTypeface(label.typeface, Typeface.BOLD)
        }
        label.text = levels.getOrNull(i).toString()
        label.id = "label_$i".hashCode()
        binding.layout.addView(label)
        return label
    }

    /**
     * The thumb is tinted only when the score has reached this threshold. Its ID pattern "thumb$i"
     * has no underscore, and applyConstraints rebuilds it with that exact spelling.
     */
    private fun addThumb(i: Int, highlighted: Boolean): AppCompatImageView {
        val thumb = AppCompatImageView(context)
        thumb.setImageResource(R.drawable.circle_thumb)
        thumb.id = "thumb$i".hashCode()
        if (highlighted) {
            thumb.setColorFilter(getAppColor(R.color.malibu))
        }
        binding.layout.addView(thumb)
        return thumb
    }

    private fun addThreshold(i: Int, threshold: Int, level: FidelityProgramLevel): TextView {
        val thresholdTxt = TextView(context)
        TextViewExtensionsKt.setTextAppearanceCompat(thresholdTxt, R.style.FidelityLevelThresholdValue)
        // The Unstoppable level shows the locale's infinity symbol instead of its number. Other
        // thresholds get grouping separators, e.g. 12000 becomes "12,000" in an English locale.
        thresholdTxt.text = if (level == FidelityProgramLevel.Unstoppable) DecimalFormatSymbols.getInstance().infinity else String.format("%,d", threshold)
        thresholdTxt.id = "threshold_$i".hashCode()
        binding.layout.addView(thresholdTxt)
        return thresholdTxt
    }

    /**
     * Anchors one segment's views. When indicator is null, which happens for the last segment, the
     * threshold and label end at binding.icon1 instead of at a thumb.
     */
    private fun applyConstraints(
        indicator: AppCompatImageView?,
        spacer: Guideline,
        threshold: TextView,
        label: TextView,
        i: Int
    ) = ConstraintSet().run {

        // Cloning must happen after the views for this segment are added, otherwise the set would
        // not know their IDs. Each call clones and applies the whole layout again.
        clone(binding.layout)

        indicator?.let {
            // Link thumb borders with guideline borders
            connect(it.id, START, spacer.id, START)
            connect(it.id, END, spacer.id, END)

            // Link thumb to progress indicator
            connect(it.id, TOP, binding.progressIndicator.id, TOP)
            connect(it.id, BOTTOM, binding.progressIndicator.id, BOTTOM)
        }

        // Center threshold label vertically on the value row
        connect(threshold.id, TOP, binding.lblValue.id, TOP)
        connect(threshold.id, BOTTOM, binding.lblValue.id, BOTTOM)
        indicator?.let { connect(threshold.id, START, it.id, START) }
        // The threshold spans from its thumb's start to its thumb's end, so it is centred under
        // the thumb.
        connect(threshold.id, END, indicator?.id ?: binding.icon1.id, END)

        connect(
            label.id, TOP, binding.progressIndicator.id, BOTTOM,
            resources.getDimension(R.dimen.padding_smd).toInt()
        )
        // A label sits between the previous thumb (or icon2 for the first segment) and this
        // segment's thumb, so it is centred within its own segment.
        connect(
            label.id, START, if (i == 0) binding.icon2.id else "thumb${i - 1}".hashCode(), END
        )
        connect(
            label.id, END, indicator?.id ?: binding.icon1.id, START
        )

        applyTo(binding.layout)
    }

    fun buildProgress(
        levels: Map<FidelityProgramLevel, Int>,
        score: Int,
        currentLevel: FidelityProgramLevel
    ): Pair<Int, FidelityProgramLevel> {

        // Only five entries are kept, and they are taken before sorting, in the map's iteration
        // order.
        val progressPoints = levels.map { it.value to it.key }.take(5).sortedWith(LevelComparator())
        val currentThreshold = levels[currentLevel] ?: 0
        // Gives each segment an equal fraction of the width. With 4 points this is 100 / 4 / 100 =
        // 0.25. With a single point it is 1, so that one segment fills the whole track.
        val progressPercent = (if (progressPoints.size > 1) 100f / progressPoints.size / 100 else 1f)

        var progress = 0f
        progressPoints.forEachIndexed { i, (threshold, level) ->
            val scoreThreshold = progressPoints.map { (points) -> points }
            progress += computeProgress(score, threshold, i, progressPercent, scoreThreshold)

            // The last point gets no thumb, so it is anchored to icon1 instead.
            val thumb = if (i != progressPoints.size - 1) addThumb(i, score >= threshold) else null
            val spacer = addGuideline(i, progressPercent)
            val thresholdTxt = addThreshold(i, threshold, level)
            // A name is bold only for the current level while the score is still below that
            // level's threshold.
            val label = addLabel(
                i = i,
                levels = progressPoints.map { FidelityProgramLevel.localizedName(context, it.second) },
                highlight = score < threshold && currentThreshold == threshold
            )

            applyConstraints(thumb, spacer, thresholdTxt, label, i)
        }

        // Animates the indicator from 0 to the summed progress over one second. The Float total is
        // truncated, so 62.5 becomes 62.
        val animator = ValueAnimator.ofInt(0, progress.toInt())
        animator.duration = 1000
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { updateProgress(it) }
        animator.start()

        // If currentLevel is missing from levels, the returned threshold is 0.
        return (currentThreshold to currentLevel)
    }

    private fun updateProgress(it: ValueAnimator) {
        binding.progressIndicator.progress = it.animatedValue as Int
    }

    /**
     * Gives the bar units for segment i: a full share once the threshold is reached, otherwise the
     * share scaled by the integer percentage between the previous and current threshold, clamped
     * at 0. Thresholds [0,100,200,300], score 150, share 0.25 give 25 + 25 + 0.25*50 + 0 = 62.5.
     */
    private fun computeProgress(score: Int, threshold: Int, i: Int, progressPercent: Float, scoreThreshold: List<Int>): Float = when {
        score >= threshold -> progressPercent * 100
        else -> progressPercent * (((score - (scoreThreshold.getOrNull(i - 1) ?: 0)) * 100) / (threshold - (scoreThreshold.getOrNull(i - 1) ?: 0))).coerceAtLeast(0)
    }
}
