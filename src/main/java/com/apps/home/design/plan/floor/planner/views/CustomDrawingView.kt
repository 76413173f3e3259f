/*
 * A canvas view where one finger drags bitmap images or draws outline shapes, and two fingers
 * scale the touched image. Touch handling keeps state across events: ACTION_DOWN picks an image or
 * starts a shape, and ACTION_MOVE then drags, scales or stretches it. ACTION_UP pushes any shape
 * onto the shapes stack and clears the selection. clampImage keeps a moved or scaled image inside
 * the view. onDraw paints images first, then committed shapes, then the shape in progress, so
 * shapes always appear over images.
 */
package com.apps.home.design.plan.floor.planner.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.Stack
import kotlin.math.sqrt
import drawing.CircleShape
import drawing.LineShape
import drawing.RectangleShape
import drawing.Shape
import drawing.SquareShape

class CustomDrawingView constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    /**
     * One stroke Paint serves both shape outlines and bitmap drawing.
     */
    private val paint = Paint().apply {
        color = Color.BLACK
        strokeWidth = 5f
        style = Paint.Style.STROKE
    }
    // === Drawable Shapes ===
    val shapes = Stack<Shape>()
    /**
     * Holds the shape while the finger is down; it joins shapes only on ACTION_UP.
     */
    private var currentShape: Shape? = null


    private var startX = 0f
    private var startY = 0f
    /**
     * IMAGE and PAINT reach the else branch on touch, so no shape starts in those modes.
     */
    enum class ShapeMode { RECTANGLE, SQUARE, LINE, CIRCLE, IMAGE ,PAINT}
    var drawingMode = ShapeMode.RECTANGLE

    // === Images ===
    data class Image(var bitmap: Bitmap, var x: Float, var y: Float) {
        /**
         * Multiplies the bitmap's pixel size for hit testing, clamping and drawing.
         */
        var scale: Float = 1f
    }
    /**
     * On ACTION_DOWN the first image in list order that contains the touch is selected, while
     * later images are drawn on top.
     */
    val images = mutableListOf<Image>()

    private var selectedImage: Image? = null
    private var lastX = 0f
    private var lastY = 0f
    private var pinchDistance = 0f

    /**
     * Receives every bitmap that addImage accepts, in the same order as images.
     */
    val bitmapStack: Stack<Bitmap> = Stack()

    fun addImage(resId: Int) {
        // Convert the Drawable to Bitmap safely
        val bitmap = (resources.getDrawable(resId, null) as? BitmapDrawable)?.bitmap

        // Check if bitmap is not null before adding to the list
        bitmap?.let {
            // New images start at (100, 100) with scale 1.
            val item = Image(it, 100f, 100f)
            images.add(item)
            bitmapStack.push(it)
            invalidate() // Redraw the view to show the new image
        }
    }



    /**
     * Appended with 1 for image interactions and 0 for shape ones, including once per image on
     * every draw.
     */
    private val itemLog = mutableListOf<Int>()

    private fun recordItem(item: Int) {
        itemLog.add(item)
        println("Array Item added: $item")
    }
    /**
     * Limits scale to 1..3 first, then pulls the scaled rectangle back inside the view. For
     * example, with a view width of 1080, a 200 px wide bitmap at scale 2 and x = 1000, right is
     * 1400, so x becomes 1080 - 400 = 680.
     */
    private fun clampImage(item: Image?) {
        if (item != null) {
            item.scale = item.scale.coerceIn(1f, 3f)
        }

        if (item != null) {
            val left = item.x
            val top = item.y
            val right = item.x + item.bitmap.width * item.scale
            val bottom = item.y + item.bitmap.height * item.scale
            val w = width.toFloat()
            val h = height.toFloat()

            // All four checks use edges computed before any change; if an image is wider than the
            // view, the right-edge check runs last and sets x.
            if (left < 0) item.x = 0f
            if (top < 0)  item.y = 0f
            if (right > w)  item.x = w - item.bitmap.width * item.scale
            if (bottom > h)  item.y = h - item.bitmap.height * item.scale
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw all image items with bitmap scaling applied
        for (item in images) {
            recordItem(1)
            // A new scaled copy is made for each image on every frame; toInt truncates, so a
            // 200x100 bitmap at scale 1.5 becomes 300x150.
            val scaledBitmap = item.bitmap.let {
                Bitmap.createScaledBitmap(
                    it,
                    (it.width * item.scale).toInt(),
                    (it.height * item.scale).toInt(),
                    true
                )
            }

            // Draw the scaled bitmap
            canvas.drawBitmap(scaledBitmap, item.x, item.y, paint)
        }
        // Draw existing shapes
        for (shape in shapes) {
            // A Stack iterates from oldest to newest, so newer shapes paint over older ones.
            shape.draw(canvas, paint)
        }

        // Draw current shape (unfinished)
        currentShape?.draw(canvas, paint)
    }
    fun setEraseModeActive(active: Boolean) {
    }

    fun setRotationActive(active: Boolean) {
    }


    // === Selection Mode Tracker ===
    enum class SelectionTarget { IMAGE, SHAPE, NONE }
    /**
     * Records the kind of the most recent interaction; touch handling sets it but does not read
     * it.
     */
    var selectedItem = SelectionTarget.NONE

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        // The comparison uses the raw action, so pointer-down and pointer-up events that carry an
        // index match no branch and are only consumed.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Reset selection
                selectedImage = null

                // Check if touching an image
                for (item in images) {
                    val left = item.x
                    val top = item.y
                    val right = item.x + item.bitmap.width * item.scale
                    val bottom = item.y + item.bitmap.height * item.scale

                    // Inclusive ranges, so a touch exactly on an edge selects the image.
                    if (x in left..right && y in top..bottom) {
                        selectedImage = item
                        lastX = x
                        lastY = y
                        selectedItem = SelectionTarget.IMAGE
                        recordItem(1)
                        // The early return skips shape creation for this gesture.
                        return true
                    }
                }
                if (selectedImage == null) {
                    // No image touched, proceed with shape drawing
                    startX = x
                    startY = y
                    currentShape = when (drawingMode) {
                        ShapeMode.RECTANGLE -> {
                            selectedItem = SelectionTarget.SHAPE
                            recordItem(0)
                            // Start and end are the same point, so each shape begins with zero
                            // size and grows through update on ACTION_MOVE.
                            RectangleShape(startX, startY, x, y)
                        }
                        ShapeMode.SQUARE -> {
                            selectedItem = SelectionTarget.SHAPE
                            recordItem(0)
                            SquareShape(startX, startY, x, y)
                        }
                        ShapeMode.LINE -> {
                            selectedItem = SelectionTarget.SHAPE
                            recordItem(0)
                            LineShape(startX, startY, x, y)
                        }
                        ShapeMode.CIRCLE -> {
                            selectedItem = SelectionTarget.SHAPE
                            // The radius is 0 here because x and y equal startX and startY.
                            val radius = sqrt((x - startX) * (x - startX) + (y - startY) * (y - startY))
                            CircleShape(startX, startY, radius)
                        }

                        else -> null
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (selectedImage != null) {
                    // Pointer 0 is the first finger down in the gesture.
                    val x1 = event.getX(0)
                    val y1 = event.getY(0)
                    // Only exactly two pointers scale; one or three or more pointers take the drag
                    // branch.
                    if (event.pointerCount == 2) {
                        // Handle zoom for image
                        val x2 = event.getX(1)
                        val y2 = event.getY(1)
                        val distance = sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1))

                        // Each move multiplies scale by its ratio to the previous reading, which
                        // then becomes the baseline: a spread from 100 px to 150 px gives 1.5.
                        if (pinchDistance == 0f) {
                            // The first two-finger reading only sets the baseline; ACTION_UP
                            // resets it to 0 for the next gesture.
                            pinchDistance = distance
                        } else {
                            val scale = distance / pinchDistance
                            // For example, scale 2.5 times a ratio of 1.5 gives 3.75, which
                            // clampImage lowers to 3.
                            selectedImage?.scale = selectedImage!!.scale * scale
                            pinchDistance = distance
                            clampImage(selectedImage)
                            invalidate()
                        }
                    } else {
                        // Single finger drag
                        selectedItem = SelectionTarget.IMAGE
                        recordItem(1)
                        // The offset is measured from the previous drag position, which the pinch
                        // branch does not update.
                        val dx = x - lastX
                        val dy = y - lastY
                        selectedImage?.x = selectedImage!!.x + dx
                        selectedImage?.y = selectedImage!!.y + dy
                        clampImage(selectedImage)
                        lastX = x
                        lastY = y
                        invalidate()
                    }
                } else {
                    // Handle shape drawing
                    selectedItem = SelectionTarget.SHAPE
                    recordItem(0)
                    // The shape receives the current finger position as its new end point.
                    currentShape?.update(x, y)
                    invalidate()
                }
            }

            MotionEvent.ACTION_UP -> {
                pinchDistance = 0f
                selectedImage = null
                // A tap without movement still commits a zero-size shape.
                currentShape?.let { shapes.push(it) }
                currentShape = null
            }
        }
        // Returning true for ACTION_DOWN is what lets this view receive the rest of the gesture.
        return true
    }
}
