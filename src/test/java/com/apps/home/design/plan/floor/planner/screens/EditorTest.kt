/*
 * Works the plan editor through its buttons, found by their text, and through touch events on its
 * drawing view. The tests cover placing, turning, pinch-scaling, dragging and undoing pictures,
 * drawing lines and rectangles, and saving. Native graphics mode makes drawing produce real
 * pixels, so the tests can read colours back from bitmaps. The save path starts ScreensActivity
 * with the plan and asks for media permission when it is not granted.
 */
package com.apps.home.design.plan.floor.planner.screens

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.apps.home.design.plan.floor.planner.R
import drawing.LineShape
import drawing.RectangleShape
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The plan editor's jobs through MainActivity's own buttons (found by their word) and touches on its canvas. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own freshly set-up activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val view get() = activity.customDrawingView

    /**
     * Takes the first touchable Button whose text equals the word. It throws if none matches.
     */
    private fun tap(word: String) = activity.findViewById<ViewGroup>(android.R.id.content).touchables
        .first { (it as? Button)?.text == word }.performClick()

    /**
     * Down and event times are 0 and no meta keys are set. Only the action and position matter
     * here.
     */
    private fun touch(action: Int, x: Float, y: Float) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

    /**
     * One move between down and up is enough for a stroke or a drag.
     */
    private fun drag(x0: Float, y0: Float, x1: Float, y1: Float) {
        touch(MotionEvent.ACTION_DOWN, x0, y0)
        touch(MotionEvent.ACTION_MOVE, x1, y1)
        touch(MotionEvent.ACTION_UP, x1, y1)
    }

    /** A two-finger move with the fingers [spread] pixels apart. */
    private fun pinch(spread: Float) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2,
        Array(2) { MotionEvent.PointerProperties().apply { id = it } },
        Array(2) { MotionEvent.PointerCoords().apply { x = 105f + it * spread; y = 110f } }, 0, 0, 1f, 1f, 0, 0, 0, 0))

    @Test
    fun placeRotateScaleMoveAndUndoPicture() {
        tap("Door")
        val door = view.images.single()
        // A new picture is placed at (100, 100).
        assertEquals(100f to 100f, door.x to door.y)
        val (w, h) = door.bitmap.width to door.bitmap.height
        tap("Rotate")
        // Rotating swaps width and height, which is a quarter turn.
        assertEquals(h to w, door.bitmap.width to door.bitmap.height)

        // This touch lands inside the door, which selects it before the pinch.
        touch(MotionEvent.ACTION_DOWN, 105f, 110f)
        listOf(100f, 110f, 120f, 130f, 140f, 150f).forEach { pinch(it) }
        // Spreads from 100 to 150 give 150 / 100 = 1.5.
        assertEquals(1.5f, door.scale, 1e-4f)
        pinch(600f)
        // 600 would push the scale far above 3, so it is held at 3.
        assertEquals(3f, door.scale)
        pinch(6f)
        // A 6-pixel spread would shrink it below 1, so it is held at 1. Scale stays within 1 to 3.
        assertEquals(1f, door.scale)
        touch(MotionEvent.ACTION_UP, 105f, 110f)

        drag(105f, 102f, 145f, 142f)
        // The drag moves by (40, 40), so the door goes from (100, 100) to (140, 140).
        assertEquals(140f to 140f, door.x to door.y)
        tap("Undo")
        // Undo removes the picture itself, not just its last move.
        assertTrue(view.images.isEmpty())
    }

    @Test
    fun drawShapesAndUndo() {
        tap("Undo")
        // Undo with nothing drawn shows this exact toast.
        assertEquals("Cannot Undo.Please select shape or try again later. Thanks!", ShadowToast.getTextOfLatestToast())

        tap("Line")
        drag(10f, 10f, 200f, 10f)
        assertTrue(view.shapes.single() is LineShape)
        tap("Rectangle")
        drag(20f, 50f, 120f, 150f)
        assertTrue(view.shapes.last() is RectangleShape)
        val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(picture))
        // (100, 10) lies on the line and (20, 100) on the rectangle's left edge. (70, 100) inside
        // the rectangle is white, so rectangles are outlined, not filled.
        assertEquals(listOf(Color.BLACK, Color.BLACK, Color.WHITE),
            listOf(picture.getPixel(100, 10), picture.getPixel(20, 100), picture.getPixel(70, 100)))

        tap("Undo")
        assertTrue(view.shapes.single() is LineShape)
        // Each picture is undone in one step, and the line drawn earlier stays.
        listOf("Side sink", "Double sink", "Sink", "Shower tub").forEach {
            tap(it)
            tap("Undo")
            assertTrue(it, view.images.isEmpty() && view.shapes.single() is LineShape)
        }
    }

    @Test
    fun firstTouchOnEmptyCanvasDrawsInTheCurrentMode() {
        // With no button tapped, the editor starts in rectangle mode.
        drag(20f, 50f, 120f, 150f)
        assertTrue(view.shapes.single() is RectangleShape)
        tap("Line")
        tap("Door")
        // Placing a door does not change the drawing mode, so this drag away from the door still
        // draws a line.
        drag(300f, 300f, 400f, 300f)
        assertTrue(view.shapes.last() is LineShape)
    }

    @Test
    fun saveShowsThePlan() {
        // Granting up front means Save does not stop for a permission request.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        tap("Door")
        tap("Save")
        // The looper is idled so work posted by Save runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ScreensActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getBooleanExtra("fromHelpScreen", false))

        val shown = Robolectric.buildActivity(ScreensActivity::class.java, intent).setup().get()
        val plan = (shown.findViewById<ImageView>(R.id.savedPlan).drawable as BitmapDrawable).bitmap
        assertEquals(view.width to view.height, plan.width to plan.height)
        // (110, 105) lies inside the door, which was placed at (100, 100). (50, 50) is empty
        // canvas.
        assertEquals(listOf(Color.rgb(0x8D, 0x55, 0x24), Color.WHITE), listOf(plan.getPixel(110, 105), plan.getPixel(50, 50)))
    }

    @Test
    fun saveAsksPermissionAndToastsWhenDenied() {
        tap("Save")
        val request = shadowOf(activity).lastRequestedPermission
        // The recorded request code and permissions are handed back with a denial, as the system
        // would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Permission denied. Cannot save screenshot.", ShadowToast.getTextOfLatestToast())
    }
}
