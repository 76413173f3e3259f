/*
 * Opens every calculator screen and checks three things: its action bar shows the up arrow,
 * selecting the home item is handled, and the activity then finishes.
 */
package com.apps.home.design.plan.floor.planner.formulas

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class UpArrowTest {
    @Test
    fun everyCalculatorShowsUpAndGoesBack() {
        listOf(
            BrickMasonryCalculator::class.java, PlasteringCalculator::class.java, CementConcreteCalculator::class.java,
            TankVolumeCalculator::class.java, SteelWeightCalculator::class.java, FlooringFomula::class.java,
            ExcavationCalculator::class.java, AsphaltCalculator::class.java,
        ).forEach { type ->
            val activity: AppCompatActivity = Robolectric.buildActivity(type).setup().get()
            val options = activity.supportActionBar!!.displayOptions
            // The infix `and` binds tighter than `!=`, so this masks DISPLAY_HOME_AS_UP out of the
            // bit flags before comparing.
            assertTrue(type.simpleName, options and ActionBar.DISPLAY_HOME_AS_UP != 0)
            // The call must return true, meaning the screen handled the home item itself.
            assertTrue(type.simpleName, activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home)))
            assertTrue(type.simpleName, activity.isFinishing)
        }
    }
}
