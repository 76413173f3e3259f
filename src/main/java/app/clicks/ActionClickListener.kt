/*
 * Routes a click to one of three actions chosen by kind, and casts target to the type that action
 * needs. Kind 0 runs an ErrorLogPanel's save action. Kind 1 reads the flooring form, computes
 * brick, cement and sand amounts, and shows them as text and as a pie chart. Any other kind opens
 * the brick masonry calculator from the formula screen. If target is the wrong type for its kind,
 * the cast fails.
 */
package app.clicks

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import com.apps.home.design.plan.floor.planner.R
import com.apps.home.design.plan.floor.planner.formulas.BrickMasonryCalculator
import com.apps.home.design.plan.floor.planner.formulas.FlooringFomula
import com.apps.home.design.plan.floor.planner.screens.EngineeringForumulaScreen
import app.util.ActivityHelper

/**
 * One class serves several screens, so target is typed only as a KeyEvent.Callback and kind
 * decides which cast is applied.
 */
class ActionClickListener(
    val target: KeyEvent.Callback,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as ErrorLogPanel).saveAction.invoke()
            }
            1 -> {
                val fomula = (target as FlooringFomula)
                // All four size fields must be non-empty before anything is computed; if any is
                // empty, the empty-field message is shown instead.
                if (!fomula.widthInchesInput.text.toString().isEmpty() &&
                    !fomula.lengthInchesInput.text.toString().isEmpty() &&
                    !fomula.widthFeetInput.text.toString().isEmpty() &&
                    !fomula.lengthFeetInput.text.toString().isEmpty()
                ) {
        
                    // A unit must be chosen before calculating; otherwise the toast is shown and
                    // the click ends without changing the result.
                    if (!fomula.unitSelected) {
                        val string = fomula.getString(R.string.msg_select_measure_unit)
                        Toast.makeText(
                            fomula.applicationContext, string,
                            Toast.LENGTH_LONG
                        ).show()
                        return
                    }
        
                    // The checked button is compared below with the feet and meter buttons to
                    // choose the formula.
                    val radioButton =
                        fomula.findViewById<RadioButton>(fomula.unitGroup.getCheckedRadioButtonId())
        
                    // Both branches use the same four inputs: the area comes from the two feet
                    // fields, and the product of the two inch fields divides it to give the brick
                    // count.
                    val lFt = fomula.lengthFeetInput.text.toString().toDouble()
                    val wFt = fomula.widthFeetInput.text.toString().toDouble()
                    val lIn = fomula.lengthInchesInput.text.toString().toDouble()
                    val wIn = fomula.widthInchesInput.text.toString().toDouble()
        
                    if (radioButton == fomula.findViewById<View>(R.id.radio_button_feet)) {
                        // Calculations in Imperial
                        val areaFt = lFt * wFt
                        // Example: 10 by 8 gives areaFt = 80 and wetVolume ≈ 0.520, so cement ≈
                        // 2.12, bagWeight ≈ 106 and cementBags = 2; sand ≈ 691, so sandLoads = 0.
                        val wetVolume = 0.092903 * areaFt * 0.07
                        val cement = 1 * wetVolume / 7 / 0.035
                        val bagWeight = 50 * cement
                        val sand = wetVolume * 6 / 7 * 1550
                        // The count is truncated, not rounded: area 80 with inch values 3 and 4
                        // gives 80 / 12 ≈ 6.67, shown as 6.
                        val totalBricks = (areaFt / (lIn * wIn)).toInt()
                        val cementBags = cement.toInt()
                        val sandLoads = (sand / 1000).toInt()
        
                        val bricks = fomula.getString(R.string.number_of_bricks)
                        val cements_ = fomula.getString(R.string.cement)
                        val sands_ = fomula.getString(R.string.sand)
                        val bricks_ = fomula.getString(R.string.bricks)
                        val bags = fomula.getString(R.string.bags)
                        val sandLabel = fomula.getString(R.string.sand_quantity)
                        val aUnit = fomula.getString(R.string.unit_of_area_use)
                        val vUnit = fomula.getString(R.string.unit_of_cement)
                        // Every number is truncated with toInt before display. The lines give
                        // bricks, cement weight, sand weight, bag count and sand loads, each with
                        // its label from string resources.
                        fomula.resultText.text =
                            "$bricks $totalBricks $bricks_\n$cements_: ${bagWeight.toInt()} KG\n" +
                                    "$sands_: ${sand.toInt()} KG\n" +
                                    "$bags: ${cementBags} $aUnit\n$sandLabel $vUnit: $sandLoads $vUnit"
                        // The chart receives the same truncated brick count, sand weight and
                        // cement weight that the text shows.
                        fomula.openPieChart(
                            totalBricks,
                            sand.toInt(),
                            bagWeight.toInt()
                        )
                    } else if (radioButton == fomula.findViewById<View>(R.id.radio_button_meter)) {
                        // Calculations in Metre
                        val areaM = lFt * wFt
                        // Example: 10 by 8 gives areaM = 80 and wetVolume = 5.6, so cement ≈
                        // 22.86 and bagWeight ≈ 1142.
                        val wetVolume = areaM * 0.07
                        val cement = 1 * wetVolume / 7 / 0.035
                        val bagWeight = 50 * cement
                        // With the 10 by 8 example, sand = 5.6 × 6 / 7 × 1550 = 7440, so sandLoads
                        // = 7.
                        val sand = wetVolume * 6 / 7 * 1550
                        val totalBricks = (areaM / (lIn * wIn)).toInt()
                        val cementBags = cement.toInt()
                        val sandLoads = (sand / 1000).toInt()
        
                        val bricks = fomula.getString(R.string.number_of_bricks)
                        val cements_ = fomula.getString(R.string.cement)
                        val sands_ = fomula.getString(R.string.sand)
                        val bricks_ = fomula.getString(R.string.bricks)
                        val bags = fomula.getString(R.string.bags)
                        val sandLabel = fomula.getString(R.string.sand_quantity)
                        val aUnit = fomula.getString(R.string.unit_of_area_use)
                        val vUnit = fomula.getString(R.string.unit_of_cement)
                        fomula.resultText.text =
                            "$bricks $totalBricks $bricks_\n$cements_: ${bagWeight.toInt()} KG\n" +
                                    "$sands_: ${sand.toInt()} KG\n" +
                                    "$bags: ${cementBags} $aUnit\n$sandLabel $vUnit: $sandLoads $vUnit"
                        fomula.openPieChart(
                            totalBricks,
                            sand.toInt(),
                            bagWeight.toInt()
                        )
                    }
                    // This runs after either branch, and also when the checked button matches
                    // neither; in that case the result text is left as it was.
                    ActivityHelper.reset(fomula)
                } else {
                    val string = fomula.getString(R.string.msg_empty)
                    Toast.makeText(
                        fomula.applicationContext,
                        string,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            else -> {
                val screen = (target as EngineeringForumulaScreen)
                // Passes the event name calculator_opened to this call before the new screen is
                // started.
                com.zipoapps.premiumhelper.e_2.a_2.a().j.q("calculator_opened")
                screen.startActivity(Intent(screen, BrickMasonryCalculator::class.java))
            }
        }
    }

}
