/*
 * Acts as the launcher menu of the planner: each public method taking a View starts one feature
 * screen, and three of them open FloorGrid with a different isComingFromScreen value. onCreate
 * either hides the ad button or starts an endlessly repeating wiggle on it, keeping the animator
 * in a field so onDestroy can cancel it. onStart refreshes only the button's visibility each time
 * the screen comes to the front.
 */
package com.apps.home.design.plan.floor.planner.screens

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import ads.InterstitialHelper
import com.apps.home.design.plan.floor.planner.R
import com.apps.home.design.plan.floor.planner.formulas.BrickMasonryCalculator
import com.zipoapps.premiumhelper.d_2
import com.zipoapps.premiumhelper.e_2
import com.zipoapps.premiumhelper.ui.settings.PHSettingsActivity
import listeners.RotationUpdateListener

class HomeScreen : AppCompatActivity(), LifecycleObserver {
    // The ad button's endless wiggle, cancelled when the screen is destroyed.
    private var adButtonAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_screen)
        supportActionBar?.hide()
        val randomAdButton = findViewById<ImageButton>(R.id.randomAdButton)
        // When this value is true the button is hidden and no animator is built, so
        // adButtonAnimator stays null and the cancel in onDestroy does nothing.
        val isPremium = e_2.a_2.a().h.j()
        if (isPremium) {
            randomAdButton.setVisibility(View.GONE)
        } else {
            randomAdButton.setVisibility(View.VISIBLE)
            // Start button rotation animation
            val animator = ObjectAnimator.ofFloat(
                randomAdButton,
                "rotation",
                0F,
                15F,
                -15F,
                15F,
                -15F,
                0F
            )
            animator.setDuration(1100)
            animator.setInterpolator(LinearInterpolator())
            // INFINITE means the animation never stops on its own, which is why the instance is
            // kept and cancelled in onDestroy.
            animator.setRepeatCount(ObjectAnimator.INFINITE)
            animator.addUpdateListener(RotationUpdateListener(randomAdButton))
            animator.start()
            adButtonAnimator = animator
        }
    }
    override fun onDestroy() {
        adButtonAnimator?.cancel()
        super.onDestroy()
    }
    override fun onStart() {
        super.onStart()
        e_2.a_2.a().j.q("main_screen")
        val adButton = findViewById<View>(R.id.randomAdButton)
        // Visibility is re-read on each start, but the animator is only ever created in onCreate.
        adButton.setVisibility(if (e_2.a_2.a().h.j()) View.GONE else View.VISIBLE)
    }
    fun onCreatebuttonClick(view: View) {
        e_2.a_2.a().j.q("new_plan")
        val intent = Intent(this@HomeScreen, MainActivity::class.java)
        startActivity(intent)
    }
    fun onEnggCalculatebuttonClick(view: View) {
        val intent = Intent(this@HomeScreen, EngineeringForumulaScreen::class.java)
        startActivity(intent)
    }
    /**
     * The title and description come from string resources. The a_2 builder gets them along with a
     * long run of null arguments and a single true, and the Bundle its a() returns is put into the
     * intent extras for PHSettingsActivity.
     */
    fun onSettingsButtonClick(view: View) {
        val title = getString(R.string.app_name)
        val description = getString(R.string.app_version)
        val activityLauncher = com.zipoapps.premiumhelper.ui.settings.a_2(title, description,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, true, null)
        d_2.a()
        val intent = Intent(this, PHSettingsActivity::class.java)
        intent.putExtras(activityLauncher.a())
        startActivity(intent)
    }
    fun onImageButtonClick(view: View) {
        e_2.a_2.a()
        InterstitialHelper.show(this, "", -1)
    }
    /**
     * The extra values map to FloorGrid's image sets: 2 gives the sav drawables, 1 the ss_t
     * drawables and 3 the 25 store drawables; any other value shows an empty grid.
     */
    fun on3DtempletebuttonClick(view: View) {
        val intent = Intent(this@HomeScreen, FloorGrid::class.java)
        intent.putExtra("isComingFromScreen", 2)
        startActivity(intent)
    }
    fun on2DtempletebuttonClick(view: View) {
        val intent = Intent(this@HomeScreen, FloorGrid::class.java)
        intent.putExtra("isComingFromScreen", 1)
        startActivity(intent)
    }
    fun interiorDesignbuttonClick(view: View) {
        val intent = Intent(this@HomeScreen, FloorGrid::class.java)
        intent.putExtra("isComingFromScreen", 3)
        startActivity(intent)
    }
    fun onBrickCalculatebuttonClick(view: View) {
        e_2.a_2.a().j.q("calculator_opened")
        val intent = Intent(this@HomeScreen, BrickMasonryCalculator::class.java)
        startActivity(intent)
    }
    companion object {
        const val defaultIndex = 0
    }
}
