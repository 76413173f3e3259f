/*
 * Checks the asphalt calculator screen through the shared calculate helper. Imperial and metric
 * inputs produce a volume in m³ and ft³ plus a weight, and a blank field or no chosen unit shows a
 * toast instead.
 */
package com.apps.home.design.plan.floor.planner.formulas

import android.widget.TextView
import com.apps.home.design.plan.floor.planner.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AsphaltCalculatorTest {
    // Length, its sub-unit, width, its sub-unit, thickness, its sub-unit.
    private fun calculate(unit: Int?, vararg values: String) =
        calculate(AsphaltCalculator::class.java, listOf(R.id.length_edit, R.id.lengthSub_edit, R.id.width_edit, R.id.widthSub_edit, R.id.thickness_edit,
            R.id.thicknessSub_edit), R.id.button_calculate, unit, *values)

    private fun result(a: AsphaltCalculator) = a.textOf(R.id.result_text)

    @Test
    fun imperialAndMetricShowVolumeAndWeight() {
        // 10 ft × 10 ft × 1 ft gives 100 ft³, which is 2.83168 m³. At 2322 kg per m³ that weighs
        // 6575.16096 kg, or 6.57516096 tons.
        val imperial = calculate(R.id.rb_imperial, "10", "0", "10", "0", "1", "0")
        assertEquals("inch", imperial.findViewById<TextView>(R.id.suUnit3).text.toString())
        assertEquals(
            "Volume : 2.83168 m³ & 100.0 ft³ Weight in KG : 6575.16096 Weight in tons : 6.57516096",
            result(imperial).trim()
        )
        // 2 m × 1 m × 50 cm gives 1.0 m³ and 2322 kg, the same factor as in the imperial case.
        val metric = calculate(R.id.rb_metric, "2", "0", "1", "0", "0", "50")
        assertEquals("m", metric.findViewById<TextView>(R.id.unit1).text.toString())
        assertEquals(
            "Volume : 1.0 m³ & 35.3147 ft³ Weight in KG : 2322.0 Weight in tons : 2.322",
            result(metric).trim()
        )
        // 5 ft 6 in by 2 ft by 1 ft, and 5 m 6 cm by 1 m by 1 m
        assertTrue(result(calculate(R.id.rb_imperial, "5", "6", "2", "0", "1", "0")).contains("& 11.0 ft³"))
        // Sub-units are added to their main fields: 5 ft 6 in is 5.5 ft, giving 11.0 ft³, and 5 m
        // 6 cm is 5.06 m, giving 5.06 m³.
        assertTrue(result(calculate(R.id.rb_metric, "5", "6", "1", "0", "1", "0")).contains(": 5.06 m³"))
    }

    @Test
    fun emptyFieldAndNoUnitShowMessages() {
        // Only five values are typed, so the thickness sub-unit field stays blank and the
        // validation toast appears.
        val a = calculate(R.id.rb_metric, "2", "0", "1", "0", "0")
        assertEquals(a.getString(R.string.valid_error), ShadowToast.getTextOfLatestToast())
        // With no unit clicked, the select-unit toast appears and the result text stays empty.
        val b = calculate(null, "2", "0", "1", "0", "0", "5")
        assertEquals(b.getString(R.string.select_unit), ShadowToast.getTextOfLatestToast())
        assertEquals("", result(b))
    }
}
