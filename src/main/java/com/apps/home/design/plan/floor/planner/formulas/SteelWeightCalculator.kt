/*
 * Sets up a steel weight screen. onCreate binds a length pair (a whole-unit field and a sub-unit
 * field), a diameter pair and resultText, then hands the calculate button to an
 * ImageSpinnerClickListener. onRadioButtonClicked relabels only the length units as ft/inch or
 * m/cm. parseFeetAndInches reads the same radio group to choose 12 or 100 as its divisor, so the
 * checked button decides both the labels and the arithmetic. The edit fields, radio group,
 * resultText and unitChosen are public so code outside the class can read them.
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
import app.ui.click.ImageSpinnerClickListener
import com.apps.home.design.plan.floor.planner.R

class SteelWeightCalculator : AppCompatActivity() {
    lateinit var lengthFeetInput:EditText
    lateinit var lengthInchInput:EditText
    lateinit var diameterInput:EditText
    lateinit var diameterDecimalsInput:EditText
    private lateinit var textLengthUnit:TextView
    private lateinit var textLengthSubUnit:TextView
    lateinit var unitRadioGroup: RadioGroup

    lateinit var resultText:TextView
    private lateinit var buttonCalculate: Button
    /**
     * Becomes true once either unit button is checked, and this class never resets it.
     */
    var unitChosen=false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.steel_weight_calculator)

        supportActionBar?.setDisplayHomeAsUpEnabled(true) // Enable back arrow

        unitRadioGroup = findViewById(R.id.unitRadioGroup)
        buttonCalculate=findViewById(R.id.calculate)
        textLengthUnit=findViewById(R.id.length_unit)
        textLengthSubUnit=findViewById(R.id.length_subunit)

        lengthFeetInput=findViewById(R.id.length)
        diameterInput=findViewById(R.id.prop_thickness)
        lengthInchInput=findViewById(R.id.steel_length_inches)
        diameterDecimalsInput=findViewById(R.id.steel_width_inches)


        resultText=findViewById(R.id.resultText)


                // This class does no calculation of its own; pressing calculate reaches only this
                // listener.
                buttonCalculate.setOnClickListener(ImageSpinnerClickListener(this,3))

    }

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
        // With no button checked the id is -1, which is not rd_m, so the divisor falls back to 12.
        val subUnits = if (unitRadioGroup.checkedRadioButtonId == R.id.rd_m) 100 else 12
        return inFeet.toDouble() + inInches.toDouble() / subUnits
    }

    /**
     * Only the two length labels change, and no diameter label is touched here. The cast throws
     * ClassCastException for any view that is not a RadioButton.
     */
    fun onRadioButtonClicked(view: View) {
        // Check which radio button was clicked
        val isSelected = (view as RadioButton).isChecked

        when (view.id) {
            R.id.rd_ft -> {
                if (isSelected) {
                    unitChosen = true
                    textLengthUnit.text="ft"
                    textLengthSubUnit.text="inch"

                }
            }
            R.id.rd_m -> {
                if (isSelected) {
                    unitChosen = true
                    textLengthUnit.text="m"
                    textLengthSubUnit.text="cm"
                }
            }
        }
    }
}
