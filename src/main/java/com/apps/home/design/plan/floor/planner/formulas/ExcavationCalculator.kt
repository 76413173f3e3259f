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

import app.clicks.ClickRouter
import com.apps.home.design.plan.floor.planner.R

/**
 * Excavation screen with length, width and depth. Each is split into a whole-unit field and a
 * sub-unit field, and the labels follow the selected unit.
 */
class ExcavationCalculator : AppCompatActivity() {
    lateinit var unitGroup: RadioGroup

    // Length input fields
    lateinit var lengthFeetInput: EditText
    lateinit var lengthInchesInput: EditText

    // Width input fields
    lateinit var widthFeetInput: EditText
    lateinit var widthInchesInput: EditText

    // Depth input fields
    lateinit var depthFeetInput: EditText
    lateinit var depthInchesInput: EditText
    lateinit var textLengthUnit: TextView
    lateinit var textLengthSubUnit: TextView
    lateinit var textwidthUnit: TextView
    lateinit var textwidthSubUnit: TextView
    lateinit var textdepthUnit: TextView
    lateinit var textdepthSubUnit: TextView

    lateinit var buttonCalculate: Button
    lateinit var resultText: TextView

    // Variable to track whether a unit is selected
    var unitSelected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calculator_excavation)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Initialize views
        unitGroup = findViewById(R.id.unitGroup)
        buttonCalculate = findViewById(R.id.buttonCalculate)
        textLengthUnit = findViewById(R.id.length_unit) // For Length (ft vs m)
        textLengthSubUnit = findViewById(R.id.length_sub_unit) // For Length (inch vs cm)

        textwidthUnit = findViewById(R.id.width_unit) // For Width (ft vs m)
        textwidthSubUnit = findViewById(R.id.width_sub_unit) // For Width (inch vs cm)

        textdepthUnit = findViewById(R.id.height_unit) // For Depth (ft vs m)
        textdepthSubUnit = findViewById(R.id.height_sub_unit) // For Depth (inch vs cm)

        // Length input fields
        lengthFeetInput = findViewById(R.id.length_feet)
        lengthInchesInput = findViewById(R.id.length_inch)

        // Width input fields
        widthFeetInput = findViewById(R.id.width_feet)
        widthInchesInput = findViewById(R.id.width_inch)

        // Depth input fields
        depthFeetInput = findViewById(R.id.depth_feet)
        depthInchesInput = findViewById(R.id.depth_inch)

        resultText = findViewById(R.id.result_text)

        // Set up the button click listener
        buttonCalculate.setOnClickListener(
            ClickRouter(this, 5)
        )
    }

    /**
     * Returning true marks the home item as consumed. Any other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Must stay public with one View argument, the form an android:onClick handler needs. The view
     * must be a RadioButton or the cast throws.
     */
    fun onRadioButtonClicked(view: View) {
        view as RadioButton
        // Check which radio button was clicked
        val checked = view.isChecked
        when (view.getId()) {
            R.id.radio_button_feet -> {
                // Only checked events change state. unitSelected is set here and never cleared in
                // this class.
                if (checked) {
                    unitSelected = true
                    textLengthUnit.setText("ft")
                    textLengthSubUnit.setText("inch")

                    textwidthUnit.setText("ft")
                    textwidthSubUnit.setText("inch")

                    textdepthUnit.setText("ft")
                    textdepthSubUnit.setText("inch")
                }
            }

            R.id.radio_button_meter -> {
                if (checked) {
                    unitSelected = true
                    textLengthUnit.setText("m")
                    textLengthSubUnit.setText("cm")

                    textwidthUnit.setText("m")
                    textwidthSubUnit.setText("cm")

                    textdepthUnit.setText("m")
                    textdepthSubUnit.setText("cm")
                }
            }
        }
    }

    // Adds the sub-unit input to the whole one: inches as twelfths, centimetres as hundredths
    fun joinFeetInches(inFeet: String, inInches: String): Double {
        val subUnits = if (unitGroup.checkedRadioButtonId == R.id.radio_button_meter) 100 else 12
        return inFeet.toDouble() + inInches.toDouble() / subUnits
    }

}
