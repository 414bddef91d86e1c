// Renamed names of MPAndroidChart's data classes, part of the small replacement of that chart
// library (the view is com.github.mikephil.charting.charts.LineChart). Sizes are in dp.
@file:Suppress("ClassName", "FunctionName")

package k3

/** One point; c = its Y value. */
class i_2(val x: Float, val y: Float) {
    fun c() = y
}

/** The data sets a line chart shows. */
class j_2(val dataSets: List<o3.e_2>)

/**
 * One line: y0 = line width, o0 = line colour, B0 = circle radius, A0 = circle colour,
 * C0 = circle hole, p0 = values drawn, w0 / x0 = horizontal / vertical highlight lines,
 * D0 = drawing mode, u0 = the points.
 */
class k_2(entries: List<i_2>, val label: String) : o3.e_2 {
    enum class a_2 { LINEAR, HORIZONTAL_BEZIER }

    /**
     * MPAndroidChart keeps the caller's list; this stub copies it, so later changes to that list
     * do not show until u0.
     */
    var entries: List<i_2> = entries.toList()
    var lineWidthDp = 1f
    var color = 0xFF8CEAFF.toInt()
    var circleRadiusDp = 4f
    var circleColor = 0xFF8CEAFF.toInt()
    var drawCircleHole = true
    var drawValues = true
    var drawHorizontalHighlight = true
    var drawVerticalHighlight = true
    var mode = a_2.LINEAR

    fun y0(width: Float) { lineWidthDp = width }
    fun o0(color: Int) { this.color = color }
    fun B0(radius: Float) { circleRadiusDp = radius }
    fun A0(color: Int) { circleColor = color }
    fun C0(draw: Boolean) { drawCircleHole = draw }
    fun p0(draw: Boolean) { drawValues = draw }
    fun w0(draw: Boolean) { drawHorizontalHighlight = draw }
    fun x0(draw: Boolean) { drawVerticalHighlight = draw }
    fun D0(mode: a_2) { this.mode = mode }
    fun u0(entries: List<i_2>) { this.entries = entries.toList() }
}
