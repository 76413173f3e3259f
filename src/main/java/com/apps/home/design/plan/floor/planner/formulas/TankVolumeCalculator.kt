/*
 * Sets up a tank volume screen with three dimension pairs (length, width and depth), each made of
 * a whole-unit field and a sub-unit field, plus a result view. The calculate button is handed to a
 * CalculatorClickListener. The unit radio group drives two things that must agree:
 * onRadioButtonClicked relabels all six unit views as ft/inch or m/cm, and parseFeetAndInches
 * reads the same checked id to divide the sub-unit by 100 for metres or by 12 otherwise. The edit
 * fields, radio group, resultText and unitChosen are public so code outside the class can read
 * them.
 */
package com.apps.home.design.plan.floor.planner.formulas

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import calculator.ui.CalculatorClickListener
import com.apps.home.design.plan.floor.planner.R

class TankVolumeCalculator : AppCompatActivity() {

    private lateinit var buttonCalculate: Button
    lateinit var unitRadioGroup: RadioGroup
    lateinit var lengthEdit:EditText
    lateinit var lengthSubEdit:EditText
    lateinit var widthEdit:EditText
    lateinit var widthSubEdit:EditText
    lateinit var depthEdit:EditText
    lateinit var depthSubEdit:EditText
    lateinit var resultText:TextView
    private lateinit var lengthUnit:TextView
    private lateinit var lengthSubUnit:TextView
    private lateinit var widthUnit:TextView
    private lateinit var widthSubUnit:TextView
    private lateinit var depthUnit:TextView
    private lateinit var depthSubUnit:TextView

    /**
     * Becomes true once either unit button is checked, and this class never resets it.
     */
    var unitChosen=false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tank_volume_calculator)

        supportActionBar?.setDisplayHomeAsUpEnabled(true) // Enable back arrow


        unitRadioGroup = findViewById(R.id.unitRadioGroup)
        buttonCalculate=findViewById(R.id.calculate)

        lengthUnit=findViewById(R.id.length_unit)
        lengthSubUnit=findViewById(R.id.length_subunit)
        widthUnit=findViewById(R.id.width_unit)
        widthSubUnit=findViewById(R.id.width_subunit)
        depthUnit=findViewById(R.id.depth_unit)
        depthSubUnit=findViewById(R.id.depth_subunit)

        // parseFeetAndInches takes one pair at a time. For example, a whole value of "2" with a
        // sub value of "50" gives 2.5 in metres, or 2 + 50/12 ≈ 6.17 in feet.
        lengthEdit=findViewById(R.id.length)
        widthEdit=findViewById(R.id.prop_thickness)
        lengthSubEdit=findViewById(R.id.length_inches)
        widthSubEdit=findViewById(R.id.width_inches)
        depthEdit=findViewById(R.id.prop_length)
        depthSubEdit=findViewById(R.id.depth_inches)


        resultText=findViewById(R.id.resultText)



                // This class does no volume arithmetic itself; pressing calculate reaches only
                // this listener.
                buttonCalculate.setOnClickListener(CalculatorClickListener(this,1))

    }

    /**
     * Handles the back arrow enabled in onCreate by passing it to the back dispatcher and
     * returning true to mark it consumed. Every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()  // Navigate back
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    /**
     * Adds the sub-unit to the whole unit: inches are twelfths of a foot, and centimetres, when
     * the metre unit is checked, hundredths of a metre. So "5" and "6" give 5.5 ft or 5.06 m. An
     * empty or non-numeric part throws NumberFormatException.
     */
    fun parseFeetAndInches(inFeet: String, inInches: String): Double {
        // With no button checked the id is -1, which is not rd_m, so the divisor falls back to 12
        // even though the labels may still show their layout defaults.
        val subUnits = if (unitRadioGroup.checkedRadioButtonId == R.id.rd_m) 100 else 12
        return inFeet.toDouble() + inInches.toDouble() / subUnits
    }

    /**
     * All six labels change together, and only when the clicked button is now checked. Values
     * already typed are not converted. The cast throws ClassCastException for any view that is not
     * a RadioButton.
     */
    fun onRadioButtonClicked(view: View) {
        // Check which radio button was clicked
        val isSelected = (view as RadioButton).isChecked

        when (view.id) {
            R.id.rd_ft -> {
                if (isSelected) {
                    unitChosen = true
                    lengthUnit.text="ft"
                    lengthSubUnit.text="inch"
                    widthUnit.text="ft"
                    widthSubUnit.text="inch"
                    depthUnit.text="ft"
                    depthSubUnit.text="inch"

                }
            }
            R.id.rd_m -> {
                if (isSelected) {
                    unitChosen = true
                    lengthUnit.text="m"
                    lengthSubUnit.text="cm"
                    widthUnit.text="m"
                    widthSubUnit.text="cm"
                    depthUnit.text="m"
                    depthSubUnit.text="cm"
                }
            }
        }
    }
}
