/*
 * Runs the flooring screen in feet and metres and checks its exact five-line result and the pie
 * chart intent. It also checks the empty-field and missing-unit toasts. The shared calculate
 * helper fills floor length, floor width, tile length and tile width.
 */
package com.apps.home.design.plan.floor.planner.formulas

import com.apps.home.design.plan.floor.planner.R
import com.apps.home.design.plan.floor.planner.screens.PieChartScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FlooringFomulaTest {
    // Floor length, floor width, tile length, tile width.
    private fun calculate(unit: Int?, vararg values: String) =
        calculate(FlooringFomula::class.java, listOf(R.id.length_feet, R.id.width_feet, R.id.length_inch, R.id.width_inch), R.id.buttonCalculate, unit, *values)

    /**
     * Returns the result text, which is compared as one exact string with its line breaks.
     */
    private fun result(a: FlooringFomula) = a.textOf(R.id.result_text)

    @Test
    fun feetShowsMaterialsAndOpensPieChart() {
        // A 10 × 8 floor is 80 and a 2 × 2 tile is 4, so 80 / 4 = 20 tiles.
        val a = calculate(R.id.radio_button_feet, "10", "8", "2", "2")
        assertEquals(
            "Number of 20 Bricks\nCement: 106 KG\nSand: 691 KG\nCement bags: 2 bags\nSand in loads: 0 loads",
            result(a)
        )
        // The chart intent must be started by the same calculation.
        val pie = shadowOf(a).nextStartedActivity
        assertEquals(PieChartScreen::class.java.name, pie.component?.className)
        // The source extra is spelled "FlooringFormula" rather than the class name, and
        // PieChartScreen matches on that string.
        assertEquals("FlooringFormula", pie.getStringExtra("SourceScreen"))
        // A zero delta demands exact equality, so these extras carry whole numbers.
        assertEquals(20.0, pie.getDoubleExtra("Tiles", 0.0), 0.0)
        assertEquals(106.0, pie.getDoubleExtra("Cement", 0.0), 0.0)
        assertEquals(691.0, pie.getDoubleExtra("Sand", 0.0), 0.0)
    }

    @Test
    fun metreShowsMaterials() {
        // The tile count is still 20 because both areas are in the same unit. Cement, sand, bags
        // and loads change with the unit.
        val a = calculate(R.id.radio_button_meter, "10", "8", "2", "2")
        assertEquals(
            "Number of 20 Bricks\nCement: 1142 KG\nSand: 7440 KG\nCement bags: 22 bags\nSand in loads: 7 loads",
            result(a)
        )
    }

    @Test
    fun emptyFieldAndNoUnitShowMessages() {
        // The tile width is left empty, so msg_empty is shown.
        val a = calculate(R.id.radio_button_feet, "10", "8", "2")
        assertEquals(a.getString(R.string.msg_empty), ShadowToast.getTextOfLatestToast())
        val b = calculate(null, "10", "8", "2", "2")
        assertEquals(b.getString(R.string.msg_select_measure_unit), ShadowToast.getTextOfLatestToast())
        // No result is written when the unit is missing.
        assertEquals("", result(b))
    }
}
