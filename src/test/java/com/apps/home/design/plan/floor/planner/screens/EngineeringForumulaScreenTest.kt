/*
 * Opens the engineering menu from the home screen's button and clicks each of its eight cards. It
 * checks that each card starts the matching calculator. It also checks which cards add a
 * "calculator_opened" event to the shared event list, and that up finishes the menu.
 */
package com.apps.home.design.plan.floor.planner.screens

import android.view.View
import com.apps.home.design.plan.floor.planner.R
import com.apps.home.design.plan.floor.planner.formulas.*
import com.zipoapps.premiumhelper.PremiumHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EngineeringForumulaScreenTest {
    @Test
    fun eachCardOpensItsCalculator() {
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        home.findViewById<View>(R.id.engg_calculate).performClick()
        // The menu is built from the intent the home screen started, so its extras match a real
        // launch.
        val menu = Robolectric.buildActivity(EngineeringForumulaScreen::class.java, shadowOf(home).nextStartedActivity)
            .setup().get()
        val events = PremiumHelper.getInstance().j.events
        val cards = listOf(
            R.id.linearlayout1 to BrickMasonryCalculator::class, R.id.linearlayout5 to CementConcreteCalculator::class,
            R.id.linearlayout4 to PlasteringCalculator::class, R.id.linearlayout9 to SteelWeightCalculator::class,
            R.id.linearlayout6 to FlooringFomula::class, R.id.linearlayout8 to ExcavationCalculator::class,
            R.id.linearlayout7 to AsphaltCalculator::class, R.id.linearlayout10 to TankVolumeCalculator::class,
        )
        cards.forEachIndexed { n, (card, calculator) ->
            val before = events.size
            menu.findViewById<View>(card).performClick()
            // nextStartedActivity consumes each intent, so each card is checked against its own
            // launch.
            assertEquals(calculator.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
            // the first four cards go through the listeners that log the opening
            assertEquals(n < 4, events.drop(before).any { it.first == "calculator_opened" })
        }
        // Selecting home must finish the menu.
        shadowOf(menu).clickMenuItem(android.R.id.home)
        assertTrue(menu.isFinishing)
    }
}
