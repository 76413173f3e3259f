package drawing

import android.graphics.Canvas
import android.graphics.Paint
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign
import kotlin.math.sqrt

/** A shape dragged out on the drawing canvas: update(x, y) moves the point under the finger. */
interface Shape {
    fun draw(canvas: Canvas, paint: Paint)
    fun update(x: Float, y: Float)
}

open class RectangleShape(val startX: Float, val startY: Float, var endX: Float, var endY: Float) : Shape {
    override fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawRect(min(startX, endX), min(startY, endY), max(startX, endX), max(startY, endY), paint)
    }

    override fun update(x: Float, y: Float) {
        endX = x
        endY = y
    }
}

/** A rectangle whose sides both take the longer drag distance, in the direction dragged. */
class SquareShape(startX: Float, startY: Float, endX: Float, endY: Float) :
    RectangleShape(startX, startY, endX, endY) {
    override fun update(x: Float, y: Float) {
        val side = max(abs(x - startX), abs(y - startY))
        super.update(startX + side * sign(x - startX), startY + side * sign(y - startY))
    }
}

class LineShape(val startX: Float, val startY: Float, var endX: Float, var endY: Float) : Shape {
    override fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawLine(startX, startY, endX, endY, paint)
    }

    override fun update(x: Float, y: Float) {
        endX = x
        endY = y
    }
}

/** A circle around a fixed centre whose edge follows the finger. */
class CircleShape(val centerX: Float, val centerY: Float, var radius: Float) : Shape {
    override fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawCircle(centerX, centerY, radius, paint)
    }

    override fun update(x: Float, y: Float) {
        radius = sqrt((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY))
    }
}
