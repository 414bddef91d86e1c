// Small replacement for MPAndroidChart's LineChart (a chart library that no registry here serves):
// a View that draws line data sets over two axes, with a marker on the touched point. Only what
// the app calls; the renamed members are y = view-port offsets, f / g = animate X / Y,
// p = the largest X range of data shown at once. Sizes are in dp. It neither zooms nor drags.
@file:Suppress("FunctionName")

package com.github.mikephil.charting.charts

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val legend = j3.b_2()
    val description = j3.b_2()
    val xAxis = j3.i_2()
    val axisLeft = j3.j_2()
    val axisRight = j3.j_2()
    var marker: j3.h_2? = null
    var data: k3.j_2? = null
    var autoScaleMinMaxEnabled = false
    var pinchZoom = false
    var dragEnabled = true
    var scaleEnabled = true
    var doubleTapToZoomEnabled = true

    private val offsets = FloatArray(4)
    private var visibleXRange: Float? = null
    private var phaseX = 1f
    private var phaseY = 1f
    private var highlighted: k3.i_2? = null
    private val density get() = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun y(left: Float, top: Float, right: Float, bottom: Float) {
        offsets[0] = left; offsets[1] = top; offsets[2] = right; offsets[3] = bottom
        invalidate()
    }

    fun f(durationMillis: Int) = animatePhase(durationMillis) { phaseX = it }
    fun g(durationMillis: Int) = animatePhase(durationMillis) { phaseY = it }

    fun p(maxRange: Float, @Suppress("UNUSED_PARAMETER") flags: Int) {
        visibleXRange = maxRange
        invalidate()
    }

    private fun animatePhase(durationMillis: Int, set: (Float) -> Unit) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMillis.toLong()
            addUpdateListener { set(it.animatedValue as Float); invalidate() }
            start()
        }
    }

    private fun sets() = data?.dataSets.orEmpty().filterIsInstance<k3.k_2>()

    private fun xRange(): Pair<Float, Float> {
        val xs = sets().flatMap { s -> s.entries.map { it.x } }
        val min = xAxis.minimum ?: xs.minOrNull() ?: 0f
        var max = xAxis.maximum ?: xs.maxOrNull() ?: 1f
        // Only a data span wider than the largest range is cut, to the start of the axis.
        visibleXRange?.let { range -> if ((xs.maxOrNull() ?: 0f) - (xs.minOrNull() ?: 0f) > range) max = min + range }
        return min to if (max > min) max else min + 1f
    }

    private fun yRange(): Pair<Float, Float> {
        val ys = sets().flatMap { s -> s.entries.map { it.y } }
        val min = axisLeft.minimum ?: ys.minOrNull() ?: 0f
        val max = axisLeft.maximum ?: ys.maxOrNull() ?: 1f
        return min to if (max > min) max else min + 1f
    }

    private fun left() = offsets[0] * density
    private fun top() = offsets[1] * density
    private fun right() = width - offsets[2] * density
    private fun bottom() = height - offsets[3] * density

    private fun px(x: Float): Float {
        val (min, max) = xRange()
        return left() + (x - min) / (max - min) * (right() - left())
    }

    private fun py(y: Float): Float {
        val (min, max) = yRange()
        return bottom() - (y * phaseY - min) / (max - min) * (bottom() - top())
    }

    private fun labels(axis: j3.a_2, min: Float, max: Float): List<Float> {
        val count = axis.labelCount.coerceAtLeast(2)
        return (0 until count).map { min + it * (max - min) / (count - 1) }
    }

    private fun label(axis: j3.a_2, value: Float) = axis.formatter?.d(value) ?: l3.e_2.Default.d(value)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val (xMin, xMax) = xRange()
        val (yMin, yMax) = yRange()
        paint.style = Paint.Style.FILL
        if (xAxis.enabled) {
            paint.textSize = xAxis.textSizeDp * density
            paint.textAlign = Paint.Align.CENTER
            val textY = if (xAxis.position == j3.i_2.a_2.BOTTOM) bottom() + (xAxis.yOffsetDp + xAxis.textSizeDp) * density
            else top() - xAxis.yOffsetDp * density
            for (v in labels(xAxis, xMin, xMax)) {
                if (xAxis.drawGridLines) gridLine(canvas, px(v), top(), px(v), bottom())
                paint.color = xAxis.textColor
                canvas.drawText(label(xAxis, v), px(v), textY, paint)
            }
        }
        for ((axis, alignLeft) in listOf(axisLeft to true, axisRight to false)) {
            if (!axis.enabled) continue
            paint.textSize = axis.textSizeDp * density
            paint.textAlign = if (alignLeft) Paint.Align.LEFT else Paint.Align.RIGHT
            for (v in labels(axis, yMin, yMax)) {
                val y = bottom() - (v - yMin) / (yMax - yMin) * (bottom() - top())
                if (axis.drawGridLines) gridLine(canvas, left(), y, right(), y)
                paint.color = axis.textColor
                canvas.drawText(label(axis, v), if (alignLeft) left() + 2 * density else right() - 2 * density, y - 2 * density, paint)
            }
        }
        val lastX = xMin + (xMax - xMin) * phaseX
        for (set in sets()) drawSet(canvas, set, set.entries.filter { it.x in xMin..lastX })
        highlighted?.let { drawHighlight(canvas, it) }
    }

    private fun gridLine(canvas: Canvas, x0: Float, y0: Float, x1: Float, y1: Float) {
        paint.color = 0x33FFFFFF
        paint.strokeWidth = density / 2
        canvas.drawLine(x0, y0, x1, y1, paint)
    }

    private fun drawSet(canvas: Canvas, set: k3.k_2, points: List<k3.i_2>) {
        if (points.isEmpty()) return
        val path = Path()
        points.forEachIndexed { i, e ->
            if (i == 0) {
                path.moveTo(px(e.x), py(e.y))
            } else {
                val prev = points[i - 1]
                if (set.mode == k3.k_2.a_2.HORIZONTAL_BEZIER) {
                    val cx = (px(prev.x) + px(e.x)) / 2
                    path.cubicTo(cx, py(prev.y), cx, py(e.y), px(e.x), py(e.y))
                } else {
                    path.lineTo(px(e.x), py(e.y))
                }
            }
        }
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = set.lineWidthDp * density
        paint.color = set.color
        canvas.drawPath(path, paint)
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        for (e in points) {
            paint.color = set.circleColor
            canvas.drawCircle(px(e.x), py(e.y), set.circleRadiusDp * density, paint)
            if (set.drawCircleHole) {
                paint.color = 0xFFFFFFFF.toInt()
                canvas.drawCircle(px(e.x), py(e.y), set.circleRadiusDp * density / 2, paint)
            }
            if (set.drawValues) {
                paint.color = set.color
                canvas.drawText(l3.e_2.Default.d(e.y), px(e.x), py(e.y) - (set.circleRadiusDp + 4) * density, paint)
            }
        }
    }

    private fun drawHighlight(canvas: Canvas, e: k3.i_2) {
        val set = sets().firstOrNull { e in it.entries } ?: return
        paint.color = set.color
        paint.strokeWidth = density
        if (set.drawVerticalHighlight) canvas.drawLine(px(e.x), top(), px(e.x), bottom(), paint)
        if (set.drawHorizontalHighlight) canvas.drawLine(left(), py(e.y), right(), py(e.y), paint)
        marker?.let {
            it.b(e, m3.c_2(e.x, e.y))
            val offset = it.getOffset()
            canvas.save()
            canvas.translate(px(e.x) + offset.x, py(e.y) + offset.y)
            it.draw(canvas)
            canvas.restore()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            val (xMin, xMax) = xRange()
            highlighted = sets().flatMap { it.entries }.filter { it.x in xMin..xMax }
                .minByOrNull { abs(px(it.x) - event.x) }
            invalidate()
        }
        return true
    }
}
