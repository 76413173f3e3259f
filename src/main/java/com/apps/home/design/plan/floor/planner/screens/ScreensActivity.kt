/*
 * Shows the floor plan saved earlier by decoding the Base64 PNG text kept in shared preferences
 * into a bitmap on an image view.
 */
package com.apps.home.design.plan.floor.planner.screens

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.apps.home.design.plan.floor.planner.R

/** Shows the plan MainActivity saved: PNG bytes in Base64 under "drawingBitmap" in MyPrefs. */
class ScreensActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screens)
        // Without a saved plan the screen stays on its bare layout and nothing is decoded.
        val saved = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("drawingBitmap", null) ?: return
        val bytes = Base64.decode(saved, Base64.DEFAULT)
        findViewById<ImageView>(R.id.savedPlan).setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
    }
}
