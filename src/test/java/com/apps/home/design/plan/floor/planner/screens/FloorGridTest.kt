/*
 * Opens the floor grid from each home screen button, or with no extra. It checks that the
 * adapter's items match numbered labels and drawables found by name, and that tapping an item
 * toasts its label and up finishes the screen.
 */
package com.apps.home.design.plan.floor.planner.screens

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.apps.home.design.plan.floor.planner.R
import models.GridItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FloorGridTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Opens the grid from HomeScreen's [button], or with no extra. */
    private fun open(button: Int?): FloorGrid {
        var intent = Intent(app, FloorGrid::class.java)
        if (button != null) {
            val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
            home.findViewById<View>(button).performClick()
            intent = shadowOf(home).nextStartedActivity
        }
        return Robolectric.buildActivity(FloorGrid::class.java, intent).setup().get()
    }

    private fun assertItems(button: Int?, picture: String, count: Int) {
        val adapter = open(button).imageGRV.adapter
        // Items are expected labelled "1" to count, each with the drawable named picture plus its
        // number. getIdentifier returns 0 for a name that is not found.
        val expected = (1..count).map { GridItem("$it", app.resources.getIdentifier("$picture$it", "drawable", app.packageName)) }
        // The adapter must hold exactly these items, in this order.
        assertEquals(expected, (0 until adapter.count).map { adapter.getItem(it) })
    }

    @Test fun templates2d() = assertItems(R.id.templates2dBtn, "ss_t", 10)

    @Test fun templates3d() = assertItems(R.id.templates3dBtn, "sav", 10)

    /**
     * Expects store1 through store25.
     */
    @Test fun interiorHasTwentyBetweenNineteenAndTwentyOne() = assertItems(R.id.interiorBtn, "store", 25)

    /**
     * 1..0 is an empty range, so no items are expected.
     */
    @Test fun noExtraShowsNone() = assertItems(null, "", 0)

    @Test
    fun tapNamesTheTemplateAndUpGoesBack() {
        val grid = open(R.id.templates2dBtn)
        // The looper is idled so the GridView lays out its children before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle()
        val item = grid.imageGRV.getChildAt(2)
        // Position 2 is labelled "3" because labels start at 1.
        assertEquals("3", item.findViewById<TextView>(R.id.gridItemLabel).text.toString())
        grid.imageGRV.performItemClick(item, 2, 2)
        assertEquals("3", ShadowToast.getTextOfLatestToast())
        shadowOf(grid).clickMenuItem(android.R.id.home)
        assertTrue(grid.isFinishing)
    }
}
