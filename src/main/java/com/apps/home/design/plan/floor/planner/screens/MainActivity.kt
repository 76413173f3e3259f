/*
 * Runs the floor-plan editor screen: a full-screen drawing view sized to the display, palette
 * handlers, undo, rotate and a save flow. Each palette handler either switches the view to a shape
 * mode or adds a drawable as an image, and it also sets selectedItem so that undo knows which list
 * to trim. Saving first checks one media-read permission. If that permission is missing, it
 * requests it with code 101 and carries on from onRequestPermissionsResult. Once granted, it
 * copies the view's pixels with PixelCopy, stores them as a Base64 PNG string in preferences, and
 * opens ScreensActivity.
 */
package com.apps.home.design.plan.floor.planner.screens

import android.Manifest
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.PixelCopy
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.apps.home.design.plan.floor.planner.R
import com.apps.home.design.plan.floor.planner.views.CustomDrawingView
import startup.hooks.ActivityHook
import java.io.ByteArrayOutputStream

class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; every handler below dereferences it, so none may run before
     * setContentView and findViewById have completed.
     */
    lateinit var customDrawingView: CustomDrawingView

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHook.attach(this)

        super.onCreate(savedInstanceState)
        // Window flags are set before setContentView so the layout is measured without the status
        // bar.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        supportActionBar?.hide()

        setContentView(R.layout.activity_main)

        customDrawingView = findViewById(R.id.customDrawingView)

        // Size the drawing view to the screen minus a fixed margin
        val screenHeight = resources.displayMetrics.heightPixels
        // Raw pixel sizes of the display; the margins below are given in dp and converted with
        // density.
        val screenWidth = resources.displayMetrics.widthPixels
        val desiredHeightPx =
            (screenHeight - (88 * resources.displayMetrics.density)).toInt() // screen height minus 88dp
        // Example: a 1080x2340 display at density 2.75 gives a height of 2340 - 242 = 2098 and a
        // width of 1080 - 145.75 = 934.25, truncated to 934.
        val desiredWidthPx = (screenWidth - (53 * resources.displayMetrics.density)).toInt() // screen width minus 53dp
        // These are LinearLayout params, so the size only takes effect if the view's parent in
        // activity_main is a LinearLayout.
        val layoutParams = LinearLayout.LayoutParams(
            desiredWidthPx,
            desiredHeightPx
        )

        customDrawingView.layoutParams = layoutParams

    }


    fun onSaveButtonClick(view: View) {
        // Stops at the first permission not granted and requests the whole array, so saving waits
        // for the result callback instead of running now.
        for (permission in storagePermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // Request code 101 must match the check in onRequestPermissionsResult, or the save
                // never resumes after a grant.
                ActivityCompat.requestPermissions(this, storagePermissions, 101)
                return
            }
        }
        saveScreenshot()
    }

    fun saveScreenshot() {
        // The view must already be laid out: Bitmap.createBitmap rejects a zero width or height.
        val width = customDrawingView.width
        val height = customDrawingView.height

        // Create a bitmap for the screenshot
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // Get the location of the customDrawingView in the window
        val location = IntArray(2)
        // PixelCopy's source rect for a Window is in window coordinates, so the view's position is
        // taken relative to the window, not the screen.
        customDrawingView.getLocationInWindow(location)
        val x = location[0]
        val y = location[1]

        // Capture the screenshot of only the customDrawingView region
        val rect = Rect(x, y, x + width, y + height)  // Define the region of customDrawingView's bounds
        // Passing a main-looper Handler makes the callback below run on the UI thread, where the
        // Toast and startActivity calls are allowed.
        val handler = Handler(Looper.getMainLooper())
        // The copy is asynchronous; everything after a successful capture happens inside the
        // listener, not after this call returns.
        PixelCopy.request(
            window,
            rect,  // Capture only the bounds of the customDrawingView
            bitmap,
            { copyResult: Int ->
                if (copyResult == PixelCopy.SUCCESS) {
                    // Resource id 0 for both animations means ScreensActivity opens without an
                    // enter or exit transition.
                    val options = ActivityOptions.makeCustomAnimation(this, 0, 0)

                    // Save the bitmap in the shared preferences
                    val sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                    val editor = sharedPreferences.edit()
                    // Stored under the key drawingBitmap; a receiver reading it must use the same
                    // preference file name and key.
                    editor.putString("drawingBitmap", bitmapToString(bitmap))
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so ScreensActivity, started right after, can already read the
                    // value.
                    editor.apply()

                    // Start ScreensActivity
                    val intent = Intent(this, ScreensActivity::class.java).apply {
                        // Passed as a boolean extra; how it is used depends on ScreensActivity.
                        putExtra("fromHelpScreen", true)
                    }
                    startActivity(intent, options.toBundle())
                } else {
                    Toast.makeText(this, "Failed to capture screenshot", Toast.LENGTH_SHORT).show()
                }
            },
            handler
        )

    }

    /** The bitmap as PNG bytes in Base64, the form a string preference can hold; ScreensActivity decodes it. */
    fun bitmapToString(bitmap: Bitmap): String {
        val bytes = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes)
        // DEFAULT inserts line breaks into the output; decoding with Base64.DEFAULT accepts them.
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)
    }

    companion object {
        /**
         * One entry on either branch: READ_EXTERNAL_STORAGE below API 33 (Tiramisu),
         * READ_MEDIA_IMAGES from 33 on.
         */
        private val storagePermissions: Array<String> = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE).toTypedArray()
        } else {
            listOf(Manifest.permission.READ_MEDIA_IMAGES).toTypedArray()
        }
    }



    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101) {
            // Only the first result is checked, which covers the whole request because
            // storagePermissions holds one entry. grantResults can come back empty if the request
            // was interrupted, and that case falls to the denial toast.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, proceed with the screenshot saving
                saveScreenshot()
            } else {
                // Permission denied, show a message
                Toast.makeText(this, "Permission denied. Cannot save screenshot.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun onLineButtonClick(view: View) {

        // Switches the view into shape drawing; setting selectedItem to SHAPE points undo at the
        // shapes stack.
        customDrawingView.drawingMode = CustomDrawingView.ShapeMode.LINE
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.SHAPE
    }

    fun onRectangleButtonClick(view: View) {
        customDrawingView.drawingMode = CustomDrawingView.ShapeMode.RECTANGLE
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.SHAPE
    }

    //Dimaond Button.
    fun onSquareButtonClick(view: View) {
        // Each image handler adds its drawable and sets selectedItem to IMAGE, so the next undo
        // removes the newest image.
        customDrawingView.addImage(R.drawable.diamond_sign)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    //Door Button
    fun onDoorButtonClick(view: View) {
        // Rotation is switched off in the view before the door image is added; the diamond and
        // other image handlers do not make this call.
        customDrawingView.setRotationActive(false)
        customDrawingView.addImage(R.drawable.door)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    //Double Door Button
    fun onDoubleDoorClick(view: View) {
        customDrawingView.setRotationActive(false)
        customDrawingView.addImage(R.drawable.double_doors)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    //Plus Double Button
    fun onDoubleWindowClick(view: View) {
        customDrawingView.addImage(R.drawable.sign_plus)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    //Simple Stair Button
    fun onSimpleStairClick(view: View) {
        customDrawingView.addImage(R.drawable.stairs_sign)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    //Single Box Button

    fun onSingleWindowClick(view: View) {
        customDrawingView.addImage(R.drawable.window_plus)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    //Slitted Design

    fun onSingleLButtonClick(view: View) {
        customDrawingView.addImage(R.drawable.slitted_line)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    //Straight Design

    fun onStraightStairClick(view: View) {
        customDrawingView.addImage(R.drawable.stair_2)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    fun onCurvedStairClick(view: View) {
        customDrawingView.addImage(R.drawable.curved_stair)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    //Terrace

    fun onTerraceClick(view: View) {
        customDrawingView.addImage(R.drawable.terrace)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    //Tshaped

    fun onTShapeButtonClick(view: View) {
        customDrawingView.addImage(R.drawable.t_shape)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    //Bed Styles Button

    fun onBedStyleOneClicked(view: View) {
        customDrawingView.addImage(R.drawable.bed1)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    fun onBedStyleTwoClicked(view: View) {
        customDrawingView.addImage(R.drawable.bed2)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    //Bath Styles Button
    fun onBathStyleOneClicked(view: View) {
        customDrawingView.addImage(R.drawable.bathroom_sign)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    fun onBathStyleThreeClicked(view: View) {
        customDrawingView.addImage(R.drawable.wc_sign)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    fun onBathStyleFourClicked(view: View) {
        customDrawingView.addImage(R.drawable.bidet)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    fun onBathStyleSixClicked(view: View) {
        customDrawingView.addImage(R.drawable.basin)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    fun onBathStyleFiveClicked(view: View) {
        customDrawingView.addImage(R.drawable.toilet_sea_vector)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    //Erase button

    fun onImageButtonClick(view: View) {
        customDrawingView.addImage(R.drawable.eraser_sign)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    fun onEraseButtonActiviateClick(view: View) {
        customDrawingView.addImage(R.drawable.erase_sign)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    fun onUndoButtonClick(view: View) {
        // Undo follows the last palette action, not the last item drawn. Example: add a door, then
        // tap the line tool, and undo pops a shape rather than removing the door.
        when (customDrawingView.selectedItem) {
            CustomDrawingView.SelectionTarget.IMAGE -> {
                // The emptiness check is what makes undo on an empty list a no-op with no toast.
                if (customDrawingView.images.isNotEmpty()) {
                    // If there are images, remove the last added image and update canvas
                    customDrawingView.images.removeLastOrNull()
                    // Removing from the list does not repaint by itself; without invalidate the
                    // removed image stays on screen until the next draw.
                    customDrawingView.invalidate() // Force canvas to redraw
                }
            }

            CustomDrawingView.SelectionTarget.SHAPE -> {
                if (customDrawingView.shapes.isNotEmpty()) {
                    // If there are shapes, remove the last added shape and update canvas
                    customDrawingView.shapes.pop()
                    // pop removes the most recently pushed shape.
                    customDrawingView.invalidate() // Force canvas to redraw
                }
            }

            else -> {
                // Reached when selectedItem is neither IMAGE nor SHAPE, for example before any
                // palette button has been pressed.
                Toast.makeText(
                    customDrawingView.context,
                    "Cannot Undo.Please select shape or try again later. Thanks!",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }



    //Table

    fun onFoodTableClick(view: View) {
        customDrawingView.addImage(R.drawable.kitchen_table)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }


    //Kitchen Styles Button

    fun onKitchenStyleOneClicked(view: View) {
        customDrawingView.addImage(R.drawable.kitchen1)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    fun onKitchenStyleTwoClicked(view: View) {
        customDrawingView.addImage(R.drawable.kitchen2)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }


    //Sink Design.

    fun onSideSinkClick(view: View) {
        customDrawingView.addImage(R.drawable.sideby_sink)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    fun onDoubleSinkClick(view: View) {
        customDrawingView.addImage(R.drawable.d_sink)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    fun onSeparateSinkClick(view: View) {
        customDrawingView.addImage(R.drawable.s_sink)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    fun onCombotClick(view: View) {
        customDrawingView.addImage(R.drawable.shower_tub)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    fun onBathTubClicked(view: View) {
        customDrawingView.addImage(R.drawable.tub_sign)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    fun onShowerButtonClick(view: View) {
        customDrawingView.addImage(R.drawable.shower_head)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    fun onBathButtonClick(view: View) {
        customDrawingView.addImage(R.drawable.bathroom_one)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    //Bed Button

    fun onSingleBedClick(view: View) {
        customDrawingView.addImage(R.drawable.bed_sign)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    fun onDoubleBedClick(view: View) {
        customDrawingView.addImage(R.drawable.double_bed)
        customDrawingView.selectedItem = CustomDrawingView.SelectionTarget.IMAGE
    }

    //Rotate

    fun onCircleButtonClick(view: View) {
        // Acts only on the most recently added image; with no images nothing is rotated.
        val lastImage = customDrawingView.images.lastOrNull()
        lastImage?.let { imageItem ->
        val originalBitmap = imageItem.bitmap

            // Get the dimensions of the original bitmap
            val width = originalBitmap.width
            val height = originalBitmap.height

            // Create a rotated copy of the bitmap
            val matrix = Matrix()
            // postRotate(90f) turns the image a quarter turn each time it is pressed. Four presses
            // bring it back to the start, although each press resamples the bitmap.
            matrix.postRotate(90f) // 90 degrees rotation
            // The rotated copy swaps its dimensions: a 200x100 bitmap becomes 100x200. The last
            // argument turns on bilinear filtering for the resampling.
            val newBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, true)

            // Update the ImageItem with the new bitmap
            imageItem.bitmap = newBitmap

            customDrawingView.invalidate()
        }
        customDrawingView.invalidate()
    }

}
