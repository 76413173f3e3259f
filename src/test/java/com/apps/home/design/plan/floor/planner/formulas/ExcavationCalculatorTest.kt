/*
 * Checks the excavation screen's volume text in both units and its two input messages, using the
 * shared calculate helper with six fields: length, width and depth, each with a sub-unit. A null
 * unit leaves both unit buttons untapped.
 */
package com.apps.home.design.plan.floor.planner.formulas

import android.widget.TextView
import com.apps.home.design.plan.floor.planner.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExcavationCalculatorTest {
    // Length, its sub-unit, width, its sub-unit, depth, its sub-unit.
    private fun calculate(unit: Int?, vararg values: String) =
        calculate(ExcavationCalculator::class.java, listOf(R.id.length_feet, R.id.length_inch, R.id.width_feet, R.id.width_inch, R.id.depth_feet, R.id.depth_inch), R.id.buttonCalculate, unit, *values)

    /**
     * Returns the result text, so the assertions match its spacing exactly.
     */
    private fun result(a: ExcavationCalculator) = a.textOf(R.id.result_text)

    @Test
    fun feetAndMetreShowVolume() {
        // 10 × 5 × 2 = 100 ft³. Its cubic-metre figure (about 2.83) is shown as 2, so the fraction
        // is dropped.
        val feet = calculate(R.id.radio_button_feet, "10", "0", "5", "0", "2", "0")
        // Choosing feet also sets the length unit label to "ft".
        assertEquals("ft", feet.findViewById<TextView>(R.id.length_unit).text.toString())
        assertEquals(" Volume:  100  ft³ & 2 m³  ", result(feet))
        // 2.05 × 2 × 1 = 4.1 m³, shown as 4. In metre mode the sub-unit label reads "cm".
        val metre = calculate(R.id.radio_button_meter, "2", "5", "2", "0", "1", "0")
        assertEquals("cm", metre.findViewById<TextView>(R.id.height_sub_unit).text.toString())
        assertEquals(" Volume:  4 m³ & 144  ft³ ", result(metre))
        // 10 ft 6 in by 5 ft by 2 ft
        assertEquals(" Volume:  105  ft³ & 2 m³  ", result(calculate(R.id.radio_button_feet, "10", "6", "5", "0", "2", "0")))
    }

    @Test
    fun emptyFieldAndNoUnitShowMessages() {
        // Only five values are given, so the depth sub-unit stays empty and the valid_error toast
        // is shown.
        val a = calculate(R.id.radio_button_feet, "10", "0", "5", "0", "2")
        assertEquals(a.getString(R.string.valid_error), ShadowToast.getTextOfLatestToast())
        val b = calculate(null, "10", "0", "5", "0", "2", "0")
        assertEquals(b.getString(R.string.select_unit), ShadowToast.getTextOfLatestToast())
        // With no unit chosen, the result text stays empty.
        assertEquals("", result(b))
    }
}
