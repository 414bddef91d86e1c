// Renamed names of the chart parts of MPAndroidChart, a chart library that no registry here
// serves; part of its small replacement (the view is com.github.mikephil.charting.charts.LineChart).
// Sizes are in dp.
@file:Suppress("ClassName", "FunctionName")

package j3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

/** A chart part that can be switched off, with its label colour, text size and offset. */
open class b_2 {
    var enabled = true
    var textColor = 0xFF000000.toInt()
    var textSizeDp = 10f
    var yOffsetDp = 5f

    fun g(enabled: Boolean) { this.enabled = enabled }
    fun h(color: Int) { textColor = color }
    /**
     * MPAndroidChart clamps a text size to 6–24; this stub keeps any value.
     */
    fun i(sizeDp: Float) { textSizeDp = sizeDp }
    fun j(offsetDp: Float) { yOffsetDp = offsetDp }
}

/** An axis: F = maximum, G = minimum, H = grid lines, J = label count, M = label formatter. */
open class a_2 : b_2() {
    var maximum: Float? = null
    var minimum: Float? = null
    var drawGridLines = true
    var labelCount = 6
    var forceLabels = false
    var formatter: l3.e_2? = null

    fun F(max: Float) { maximum = max }
    fun G(min: Float) { minimum = min }
    fun H(draw: Boolean) { drawGridLines = draw }
    /**
     * MPAndroidChart clamps the label count to 2–25; this stub stores it as given.
     */
    fun J(count: Int, force: Boolean) { labelCount = count; forceLabels = force }
    fun M(formatter: l3.e_2) { this.formatter = formatter }
}

/** The X axis; Q places its labels. */
class i_2 : j3.a_2() {
    /**
     * MPAndroidChart has five X-axis positions; this stub has two.
     */
    enum class a_2 { TOP, BOTTOM }

    var position = a_2.TOP
    fun Q(position: a_2) { this.position = position }
}

/** The Y axis. */
class j_2 : j3.a_2()

/** A view drawn over a touched point; b refreshes it for that point. */
open class h_2(context: Context, layoutResource: Int) : RelativeLayout(context) {
    init {
        LayoutInflater.from(context).inflate(layoutResource, this, true)
    }

    open fun b(entry: k3.i_2?, highlight: m3.c_2?) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    open fun getOffset(): s3.d_2 = s3.d_2(0f, 0f)
}
