/*
 * Drives the brick masonry, plastering, cement concrete, tank volume and steel weight calculator
 * screens through their own fields, unit buttons and calculate buttons, then checks the figures in
 * the result text and the pie chart intent that some of them start. Each test opens a fresh
 * activity, types values in the field order set by the lists below, taps a unit and calculates.
 * Taps idle the main looper so click work and toasts finish before an assertion reads them. The
 * last test runs all five screens through one table. Each screen must report an empty field before
 * it reports a missing unit.
 */
package com.apps.home.design.plan.floor.planner.formulas

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.apps.home.design.plan.floor.planner.R
import com.apps.home.design.plan.floor.planner.screens.PieChartScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CalculatorsTest {

    /**
     * setup() takes the activity through create, start and resume, so its views and listeners are
     * ready before the first tap.
     */
    private fun <T : Activity> open(c: Class<T>): T = Robolectric.buildActivity(c).setup().get()

    private fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        // Without idling, work posted by the click (toasts, started activities, layout changes)
        // would not have run when the next line asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The figures in a result text, in order. */
    private fun Activity.figures(id: Int) =
        Regex("\\d+(\\.\\d+)?").findAll(findViewById<TextView>(id).text).map { it.value }.toList()

    /**
     * nextStartedActivity takes the intent off the shadow's queue, so each call checks the chart
     * started by the latest calculation. It fails if no activity was started. The intent is
     * returned so callers can read its extras.
     */
    private fun Activity.assertChart(source: String): android.content.Intent {
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(PieChartScreen::class.java.name, intent.component!!.className)
        assertEquals(source, intent.getStringExtra("SourceScreen"))
        return intent
    }

    /**
     * Order is wall length, its sub-unit, height, its sub-unit, then the three brick sizes, as the
     * 19 x 9 x 9 cm case types them.
     */
    private val brickFields = listOf(
        R.id.masonry_length_edit, R.id.masonry_lengthSub_edit, R.id.masonry_height_edit,
        R.id.masonry_heightSub_edit, R.id.editTextNumber, R.id.editTextNumber2, R.id.editTextNumber3
    )
    /**
     * Order is the first side, its sub-unit, the second side, its sub-unit: "10", "50", "3", "0"
     * is 10 m 50 cm by 3 m.
     */
    private val plasterFields = listOf(R.id.plaster_length, R.id.width, R.id.plaster_depth, R.id.plaster_thickness)
    /**
     * Whole-unit and sub-unit pairs for length, width and depth, in that order.
     */
    private val cementFields = listOf(
        R.id.length_feet, R.id.length_inch, R.id.width_feet, R.id.width_inch, R.id.depth_feet, R.id.depth_inch
    )
    /**
     * Order is length, inches, width, inches, depth, inches: "10", "6", "10", "0", "10", "0" is 10
     * ft 6 in by 10 ft by 10 ft.
     */
    private val tankFields = listOf(
        R.id.length, R.id.length_inches, R.id.prop_thickness, R.id.width_inches, R.id.prop_length, R.id.depth_inches
    )
    /**
     * Length, its sub-unit, bar diameter in millimetres, then a fourth field: "10", "5", "12" is a
     * 12 mm bar 10 m 5 cm long.
     */
    private val steelFields = listOf(R.id.length, R.id.steel_length_inches, R.id.prop_thickness, R.id.steel_width_inches)

    @Test
    fun brickMasonryInMetresAndFeetOpensTheChart() {
        val a = open(BrickMasonryCalculator::class.java)
        // 5 m by 3 m, 10 cm wall, 19 x 9 x 9 cm bricks, C.M 1:3
        a.type(brickFields, "5", "0", "3", "0", "19", "9", "9")
        a.tap(R.id.rb_metric)
        a.tap(R.id.button_calculate)
        // Exactly three figures are shown, and the brick count comes first.
        assertEquals(listOf("751", "72", "224"), a.figures(R.id.result_text))
        assertTrue(a.textOf(R.id.result_text).startsWith("Bricks:  751"))
        a.assertChart("BrickMasonryCalculator")

        // Only length and height values are passed. The expected figures for the imperial run rely
        // on the brick sizes typed before still being in place.
        a.type(brickFields, "10", "0", "10", "0")
        a.tap(R.id.rb_imperial)
        a.tap(R.id.button_calculate)
        assertEquals(listOf("465", "43", "138"), a.figures(R.id.result_text))
        a.assertChart("BrickMasonryCalculator")

        // "Other Partition" shows its thickness row and needs it filled.
        a.findViewById<Spinner>(R.id.spinner2).setSelection(2)
        // The spinner's selection callback is posted, so the looper is idled before the row's
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.other_partition).visibility)
        a.tap(R.id.button_calculate)
        // The partition row is shown but empty, so calculating stops with this toast instead of a
        // result.
        assertEquals(a.getString(R.string.msg_partition_missing), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun plasteringInMetresAndFeet() {
        val a = open(PlasteringCalculator::class.java)
        // C.M(1:3), 12 MM: 10 m 50 cm by 3 m, then 10 ft 6 in by 10 ft
        a.type(plasterFields, "10", "50", "3", "0")
        a.tap(R.id.rd_m)
        a.tap(R.id.calculate)
        // The result holds more figures than these, so only the first three are compared. The area
        // here is 10.5 × 3 = 31.5 m².
        assertEquals(listOf("4", "219", "714"), a.figures(R.id.resultText).take(3))

        a.type(plasterFields, "10", "6", "10", "0")
        a.tap(R.id.rd_ft)
        a.tap(R.id.calculate)
        // The imperial case covers 10.5 ft × 10 ft = 105 ft².
        assertEquals(listOf("1", "67", "221"), a.figures(R.id.resultText).take(3))
    }

    @Test
    fun cementConcreteInFeetAndMetresOpensTheChart() {
        val a = open(CementConcreteCalculator::class.java)
        a.type(cementFields, "10", "0", "10", "0", "1", "0")
        a.tap(R.id.radio_button_feet)
        a.tap(R.id.buttonCalculate)
        // 10 × 10 × 1 ft = 100 ft³, shown with 2.83 as its volume in cubic metres.
        assertEquals(listOf("99.48", "2.83"), a.figures(R.id.result_text).take(2))
        val chart = a.assertChart("CementConcreteCalculator")
        // M20: cement is 0.181818 of the dry volume 2.83 * 1.524
        assertEquals(0.181818 * 2.83 * 1.524, chart.getDoubleExtra("Cement", 0.0), 1e-6)

        a.type(cementFields, "2", "0", "2", "0", "1", "0")
        a.tap(R.id.radio_button_meter)
        a.tap(R.id.buttonCalculate)
        // Text, spacing and the line break are matched exactly. 2 × 2 × 1 m gives the 4.0 m³
        // shown.
        assertTrue(a.textOf(R.id.result_text).contains("140.52 Cubic feet (ft³) \n4.0 cubic meter (m³)"))
        a.assertChart("CementConcreteCalculator")
    }

    @Test
    fun tankVolumeInFeetAndMetres() {
        val a = open(TankVolumeCalculator::class.java)
        // 10 ft 6 in by 10 ft by 10 ft, then 2 m 5 cm by 2 m by 2 m
        a.type(tankFields, "10", "6", "10", "0", "10", "0")
        a.tap(R.id.rd_ft)
        a.tap(R.id.calculate)
        // 1050 is 10.5 × 10 × 10 ft³ and appears twice in the text.
        assertEquals(listOf("29", "1050", "1050", "29732"), a.figures(R.id.resultText))

        a.type(tankFields, "2", "5", "2", "0", "2", "0")
        a.tap(R.id.rd_m)
        a.tap(R.id.calculate)
        // 2.05 × 2 × 2 = 8.2 m³, and 8200 is a thousand times that.
        assertEquals(listOf("8", "289", "289", "8200"), a.figures(R.id.resultText))
    }

    @Test
    fun steelWeightInMetresAndFeet() {
        val a = open(SteelWeightCalculator::class.java)
        // a 12 mm bar, 10 m 5 cm and then 10 ft 6 in long: 12² / 162 kg per metre
        a.type(steelFields, "10", "5", "12", "0")
        a.tap(R.id.rd_m)
        a.tap(R.id.calculate)
        // 12² / 162 ≈ 0.8889 kg per metre, and 0.8889 × 10.05 m ≈ 8.93.
        assertEquals(listOf("8.93"), a.figures(R.id.resultText))

        a.type(steelFields, "10", "6")
        a.tap(R.id.rd_ft)
        a.tap(R.id.calculate)
        // The 12 mm diameter stays from the first run. 10.5 ft = 3.2004 m, and 3.2004 × 0.8889 ≈
        // 2.845, shown as 2.84.
        assertEquals(listOf("2.84"), a.figures(R.id.resultText))
    }

    @Test
    fun emptyFieldThenNoUnitMessages() {
        listOf(
            listOf(BrickMasonryCalculator::class.java, R.id.button_calculate, R.string.msg_field_empty, R.string.msg_no_unit, brickFields),
            listOf(PlasteringCalculator::class.java, R.id.calculate, R.string.msg_field_empty, R.string.msg_no_unit, plasterFields),
            listOf(CementConcreteCalculator::class.java, R.id.buttonCalculate, R.string.please_enter_valid_length, R.string.please_select_unit, cementFields),
            listOf(TankVolumeCalculator::class.java, R.id.calculate, R.string.please_enter_valid_length, R.string.please_select_unit, tankFields),
            listOf(SteelWeightCalculator::class.java, R.id.calculate, R.string.please_enter_valid_length, R.string.please_select_unit, steelFields),
        ).forEach { (c, button, empty, noUnit, fields) ->
            @Suppress("UNCHECKED_CAST")
            val a = open(c as Class<Activity>)
            // Each row is a List<Any>, so its parts are cast. After this cast, button is
            // smart-cast to Int for the second tap.
            a.tap(button as Int)
            // The class name labels the failure with the screen that broke it. With every field
            // empty, the empty-field message must come first.
            assertEquals(c.simpleName, a.getString(empty as Int), ShadowToast.getTextOfLatestToast())
            (fields as List<Int>).forEach { a.findViewById<EditText>(it).setText("1") }
            a.tap(button)
            // Every field now holds "1" but no unit is chosen, so only the unit check can fail.
            assertEquals(c.simpleName, a.getString(noUnit as Int), ShadowToast.getTextOfLatestToast())
        }
    }
}
