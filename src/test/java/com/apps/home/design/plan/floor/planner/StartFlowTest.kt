/*
 * Drives the app's start path under Robolectric: the splash screen's timed progress and its choice
 * between tutorial and home, the two tutorial pages, each home button's target screen, and an ad
 * button shown or hidden by premium state. Tests move the main looper forward by set times and
 * read the next started activity's intent. Stored preferences are cleared before each test, so
 * intro and premium flags don't carry over between tests.
 */
package com.apps.home.design.plan.floor.planner

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.apps.home.design.plan.floor.planner.formulas.BrickMasonryCalculator
import com.apps.home.design.plan.floor.planner.screens.EngineeringForumulaScreen
import com.apps.home.design.plan.floor.planner.screens.FloorGrid
import com.apps.home.design.plan.floor.planner.screens.HomeScreen
import com.apps.home.design.plan.floor.planner.screens.MainActivity
import com.apps.home.design.plan.floor.planner.splash.AssetsLoadingScreen
import com.apps.home.design.plan.floor.planner.tutorial.TScreen1
import com.apps.home.design.plan.floor.planner.tutorial.TutorialScreen
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.settings.PHSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    /**
     * A getter, so every access takes h from the current PremiumHelper instance rather than
     * holding one captured earlier.
     */
    private val prefs get() = PremiumHelper.getInstance().h

    @Before
    fun clearPrefs() {
        // commit writes synchronously, so the cleared values are in place before any activity in
        // the test starts.
        prefs.a.edit().clear().commit()
    }

    /**
     * Runs all main-looper tasks due within millis, moving the fake clock forward by that much.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Takes the next started activity intent off Robolectric's queue, so each call sees the
     * following one; it returns null when nothing was started.
     */
    private fun next(activity: Activity) = shadowOf(activity).nextStartedActivity

    @Test
    fun splashShowsProgressThenOpensTutorial() {
        val splash = Robolectric.buildActivity(AssetsLoadingScreen::class.java).setup().get()
        // At 2.5 s the bar is around halfway (40 to 60), and the label shows the same number with
        // a percent sign.
        idle(2500)
        val progress = splash.binding.progressBar.progress
        assertTrue(progress in 40..60)
        assertEquals("$progress%", splash.binding.textView.text.toString())
        // After 6 s in total, the splash has opened the tutorial and finished itself.
        idle(3500)
        assertEquals(TutorialScreen::class.java.name, next(splash).component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashOpensHomeOnceIntroComplete() {
        // With intro_complete stored as true, the splash opens home instead of the tutorial.
        prefs.o(true, "intro_complete")
        val splash = Robolectric.buildActivity(AssetsLoadingScreen::class.java).setup().get()
        idle(6000)
        assertEquals(HomeScreen::class.java.name, next(splash).component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun tutorialNextNextOpensHomeInClearedTask() {
        val first = Robolectric.buildActivity(TutorialScreen::class.java).setup().get()
        first.findViewById<View>(R.id.nextBtn).performClick()
        assertEquals(TScreen1::class.java.name, next(first).component!!.className)

        val second = Robolectric.buildActivity(TScreen1::class.java).setup().get()
        second.findViewById<View>(R.id.nextBtn).performClick()
        val intent = next(second)
        assertEquals(HomeScreen::class.java.name, intent.component!!.className)
        // Home is started with NEW_TASK and CLEAR_TASK, so the tutorial screens leave the back
        // stack; the mask checks only these two bits, and other flags may be set too.
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(flags, intent.flags and flags)
        // The last tutorial page stores intro_complete, which later sends the splash straight to
        // home.
        assertTrue(prefs.a.getBoolean("intro_complete", false))
    }

    @Test
    fun eachHomeButtonOpensItsScreen() {
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        // Each row holds a button id, the expected screen and the expected isComingFromScreen
        // extra, or null when the extra is not checked. The three template buttons share FloorGrid
        // and differ only by the extra 1, 2 or 3.
        val screens = listOf(
            Triple(R.id.createbtn, MainActivity::class.java, null),
            Triple(R.id.templates2dBtn, FloorGrid::class.java, 1),
            Triple(R.id.templates3dBtn, FloorGrid::class.java, 2),
            Triple(R.id.interiorBtn, FloorGrid::class.java, 3),
            Triple(R.id.engg_calculate, EngineeringForumulaScreen::class.java, null),
            Triple(R.id.brickBtn, BrickMasonryCalculator::class.java, null),
            Triple(R.id.settingsBtn, PHSettingsActivity::class.java, null)
        )
        for ((id, screen, set) in screens) {
            // performClick returns true only when a click listener ran, so an unwired button fails
            // here.
            assertTrue(home.findViewById<View>(id).performClick())
            val intent = next(home)
            assertEquals(screen.name, intent.component!!.className)
            if (set != null) assertEquals(set, intent.getIntExtra("isComingFromScreen", 0))
            if (id == R.id.settingsBtn) {
                // The settings screen gets the app name as its title extra.
                assertEquals(home.getString(R.string.app_name), intent.getStringExtra(PHSettingsActivity.TITLE))
            }
        }
    }

    @Test
    fun adButtonShowsAndClickCompletes() {
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        val ad = home.findViewById<View>(R.id.randomAdButton)
        assertEquals(View.VISIBLE, ad.visibility)
        assertTrue(ad.performClick())
        // Clicking the ad button starts no activity.
        assertEquals(null, next(home))
    }

    @Test
    fun premiumHidesAdButton() {
        // Setting premium before the activity starts makes home hide the ad button from the
        // beginning.
        prefs.setPremium(true)
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        assertEquals(View.GONE, home.findViewById<View>(R.id.randomAdButton).visibility)
    }
}
