/*
 * Starts PieChartScreen with extras shaped like each calculator's intent and checks its three
 * figure texts, its heading and its three slices. Slice sizes are percentages of the values'
 * total, rounded to one decimal. With no extras, the screen must show empty texts and zero slices.
 */
package com.apps.home.design.plan.floor.planner.screens

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.apps.home.design.plan.floor.planner.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PieChartScreenTest {
    /**
     * A null source sends no extras at all. Otherwise every value is put as a double, and heading
     * may be null.
     */
    private fun show(source: String?, vararg values: Pair<String, Double>, heading: String? = null): PieChartScreen {
        val intent = Intent(RuntimeEnvironment.getApplication(), PieChartScreen::class.java)
        if (source != null) intent.putExtras(Bundle().apply {
            values.forEach { putDouble(it.first, it.second) }
            putString("heading", heading)
            putString("SourceScreen", source)
        })
        return Robolectric.buildActivity(PieChartScreen::class.java, intent).setup().get()
    }

    /** [figures] and [slices] are cement, sand, then the third part. */
    private fun assertShown(screen: PieChartScreen, figures: List<String>, heading: String, slices: List<Float>) {
        val shown = listOf(R.id.tvCementDryVolume, R.id.tvSandDryVolume, R.id.tvTilesArea, R.id.tvHeading)
            .map { screen.findViewById<TextView>(it).text.toString() }
        assertEquals(figures + heading, shown)
        // PieChart's drawing code reads `i` as its data sets, `p` as their entries whose `c` sizes
        // each slice, and `a` as the colours. There must be exactly one set.
        val set = screen.pieChart.chartData!!.i.single() as z1.f_2
        // Three colours are expected.
        assertEquals(3, set.a.size)
        // Each slice value is rounded to one decimal.
        assertEquals(slices, set.p.map { Math.round(it.c * 10) / 10f })
    }

    @Test
    fun brickMasonryMix() = assertShown(
        show("BrickMasonryCalculator", "Cement" to 48.0, "Sand" to 199.0, "Bricks" to 253.0, heading = "Bricks: 253"),
        listOf("48.0", "199.0", "253.0"), "Bricks: 253", listOf(9.6f, 39.8f, 50.6f),
    )

    @Test
    fun cementConcreteMix() = assertShown(
        show("CementConcreteCalculator", "Aggregate" to 0.6, "Cement" to 0.14, "Sand" to 0.4, heading = "Volume"),
        listOf("200", "620", "810"), "Dry volume: 52.0% - Cement: 12.0% - Sand: 35.0% \n Volume", listOf(12f, 35f, 52f),
    )

    @Test
    fun flooringMix() = assertShown(
        show("FlooringFormula", "Tiles" to 300.0, "Cement" to 100.0, "Sand" to 600.0),
        listOf("100.0", "600.0", "300.0"), "Tiles: 30.0% - Cement: 10.0% - Sand: 60.0% ", listOf(10f, 60f, 30f),
    )

    @Test
    fun noExtrasShowThreeZeroSlicesAndUpGoesBack() {
        val screen = show(null)
        // Without extras the three figures and the heading are empty strings.
        assertShown(screen, listOf("", "", ""), "", listOf(0f, 0f, 0f))
        shadowOf(screen).clickMenuItem(android.R.id.home)
        assertTrue(screen.isFinishing)
    }
}
