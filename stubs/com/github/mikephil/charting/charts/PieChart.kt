// Stand-in for MPAndroidChart's pie chart view (the library is not served): draws one arc per entry, sized by its value, in its data set's colours.
package com.github.mikephil.charting.charts

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.data.Entry

class PieChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /** A part of the chart that can be switched off: `a` tells whether it is shown. */
    class Component {
        var a = true
    }

    /** Animates how much of each slice is drawn; `a` redraws the chart on each frame. */
    inner class Animator {
        var phaseY = 1f
        val a = ValueAnimator.AnimatorUpdateListener { invalidate() }
    }

    val description = Component()
    val legend = Component()
    val u = Animator()

    /** The highlighted slices. */
    var A: Array<Entry>? = null
    var chartData: z1.e_2? = null
    private val extraOffsets = FloatArray(4)
    private var rotationAngle = 0f
    private var drawHole = true
    private var holeColor = Color.WHITE
    private var holeRadius = 50f
    private var transparentCircleColor = Color.WHITE
    private var transparentCircleAlpha = 100
    private var transparentCircleRadius = 55f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setData(data: z1.e_2) {
        chartData = data
        invalidate()
    }

    fun setExtraLeftOffset(dp: Float) { extraOffsets[0] = dp }
    fun setExtraTopOffset(dp: Float) { extraOffsets[1] = dp }
    fun setExtraRightOffset(dp: Float) { extraOffsets[2] = dp }
    fun setExtraBottomOffset(dp: Float) { extraOffsets[3] = dp }
    fun setRotationAngle(degrees: Float) { rotationAngle = degrees }
    fun setDrawHoleEnabled(enabled: Boolean) { drawHole = enabled }
    fun setHoleColor(color: Int) { holeColor = color }
    /** Radii are in percent of the chart's radius. */
    fun setHoleRadius(percent: Float) { holeRadius = percent }
    fun setTransparentCircleColor(color: Int) { transparentCircleColor = color }
    fun setTransparentCircleAlpha(alpha: Int) { transparentCircleAlpha = alpha }
    fun setTransparentCircleRadius(percent: Float) { transparentCircleRadius = percent }

    // Touch, highlight and text settings: the stand-in takes no touch and draws no texts.
    fun setUsePercentValues(enabled: Boolean) {}
    fun setDragDecelerationFrictionCoef(coef: Float) {}
    fun setDrawCenterText(enabled: Boolean) {}
    fun setRotationEnabled(enabled: Boolean) {}
    fun setHighlightPerTapEnabled(enabled: Boolean) {}
    fun setEntryLabelColor(color: Int) {}
    fun setEntryLabelTextSize(size: Float) {}
    fun setLastHighlighted(highlight: Entry?) {}

    override fun onDraw(canvas: Canvas) {
        val density = resources.displayMetrics.density
        val left = paddingLeft + extraOffsets[0] * density
        val top = paddingTop + extraOffsets[1] * density
        val right = width - paddingRight - extraOffsets[2] * density
        val bottom = height - paddingBottom - extraOffsets[3] * density
        val radius = minOf(right - left, bottom - top) / 2
        if (radius <= 0) return
        val cx = (left + right) / 2
        val cy = (top + bottom) / 2
        val oval = RectF(cx - radius, cy - radius, cx + radius, cy + radius)
        var angle = rotationAngle
        for (set in chartData?.i.orEmpty()) {
            val pie = set as? z1.f_2 ?: continue
            val entries = pie.p ?: continue
            val colors = pie.a
            val total = entries.sumOf { it.c.toDouble() }.toFloat()
            if (!(total > 0) || colors.isNullOrEmpty()) continue
            entries.forEachIndexed { n, entry ->
                val sweep = entry.c / total * 360f * u.phaseY
                paint.color = colors[n % colors.size]
                canvas.drawArc(oval, angle, sweep, true, paint)
                angle += sweep
            }
        }
        if (drawHole) {
            paint.color = transparentCircleColor
            paint.alpha = transparentCircleAlpha
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100, paint)
            paint.color = holeColor
            canvas.drawCircle(cx, cy, radius * holeRadius / 100, paint)
        }
    }
}
