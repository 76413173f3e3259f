package com.apps.home.design.plan.floor.planner.formulas

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import calculator.ui.CalculatorClickListener
import app.ui.click.ImageSpinnerClickListener
import com.apps.home.design.plan.floor.planner.R
import java.util.Locale

/**
 * Concrete calculator screen. Each dimension has two fields, a whole unit (ft or m) and a sub-unit
 * (inch or cm). The radio group decides which pair of labels is shown.
 */
class CementConcreteCalculator : AppCompatActivity() {
    lateinit var spinner: Spinner
    lateinit var unitRadioGroup: RadioGroup

    // Length input fields
    lateinit var lengthEdit: EditText
    lateinit var lengthSubEdit: EditText

    // Width input fields
    lateinit var widthEdit: EditText
    lateinit var widthSubEdit: EditText

    // Depth input fields
    lateinit var depthEdit: EditText
    lateinit var depthSubEdit: EditText

    lateinit var lengthUnit: TextView
    lateinit var lengthSubUnit: TextView
    lateinit var widthUnit: TextView
    lateinit var widthSubUnit: TextView
    lateinit var depthUnit: TextView
    lateinit var depthSubUnit: TextView

    lateinit var buttonCalculate: Button
    lateinit var resultText: TextView
    lateinit var imageSpinner: ImageView

    // Variable to track whether a unit is selected
    var unitSelected = false

    var dryVolume: Double = 0.0
    var cementVolume: Double = 0.0
    var sandVolume: Double = 0.0
    var aggregateVolume: Double = 0.0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calculator_sable_cement)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Initialize views
        spinner = findViewById(R.id.spinner_mix_ratio)
        unitRadioGroup = findViewById(R.id.unitGroup)
        buttonCalculate = findViewById(R.id.buttonCalculate)

        lengthUnit = findViewById(R.id.length_unit) // For Length (ft vs m)
        lengthSubUnit = findViewById(R.id.length_sub_unit) // For Length (inch vs cm)

        widthUnit = findViewById(R.id.width_unit) // For Width (ft vs m)
        widthSubUnit = findViewById(R.id.width_sub_unit) // For Width (inch vs cm)

        depthUnit = findViewById(R.id.height_unit) // For Height (ft vs m)
        depthSubUnit = findViewById(R.id.height_sub_unit) // For Height (inch vs cm)

        // Length input fields
        lengthEdit = findViewById(R.id.length_feet)
        lengthSubEdit = findViewById(R.id.length_inch)

        // Width input fields
        widthEdit = findViewById(R.id.width_feet)
        widthSubEdit = findViewById(R.id.width_inch)

        // Depth input fields
        depthEdit = findViewById(R.id.depth_feet)
        depthSubEdit = findViewById(R.id.depth_inch)

        resultText = findViewById(R.id.result_text)
        imageSpinner = findViewById(R.id.image_spinner)

        // Set up the spinner with mix ratio options
        val options = arrayOf(
            "M20 (1:1.5:3)",
            "M15 (1:2:4)",
            "M10 (1:3:6)",
            "M7.5 (1:4:8)"
        )
        // Spinner positions follow this array order, 0 to 3. Inserting or reordering entries
        // changes which mix a given position means.
        val spinnerAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, options)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = spinnerAdapter

        imageSpinner.setOnClickListener(
            ImageSpinnerClickListener(
                this,
                2
            )
        )

        buttonCalculate.setOnClickListener(
            CalculatorClickListener(
                this,
                0
            )
        )
    }

    /**
     * Returning true marks the home item as consumed. Every other item falls through to the
     * default handling.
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

    //  Function to update UI based on the selected unit
    fun onRadioButtonClicked(view: View) {
        // Throws ClassCastException if called with any view that is not a RadioButton.
        view as RadioButton
        // Check which radio button was clicked
        val checked = view.isChecked
        when (view.getId()) {
            R.id.radio_button_feet -> {
                // Uncheck events are ignored, so the labels change only for the button being
                // checked. This method never sets unitSelected back to false.
                if (checked) {
                    unitSelected = true
                    // Set the labels for Length, Width, and Height in Feet and Inch
                    lengthUnit.text = "ft"
                    lengthSubUnit.text = "inch"

                    widthUnit.text = "ft"
                    widthSubUnit.text = "inch"

                    depthUnit.text = "ft"
                    depthSubUnit.text = "inch"
                }
            }

            R.id.radio_button_meter -> {
                if (checked) {
                    unitSelected = true
                    // Set the labels for Length, Width, and Height in Meter and Centimeter
                    lengthUnit.text = "m"
                    lengthSubUnit.text = "cm"

                    widthUnit.text = "m"
                    widthSubUnit.text = "cm"

                    depthUnit.text = "m"
                    depthSubUnit.text = "cm"
                }
            }
        }
    }

    companion object {
        /**
         * Both strings must parse as numbers, so an empty inches field throws
         * NumberFormatException. Example: "5" and "6" give 5.5 ft, which times 0.3048 is about
         * 1.6764 m.
         */
        fun feetToMeters(feet: String, inches: String): Double {
            // Convert feet and inches to meters
            val feetValue = feet.toDouble()
            val inchValue = inches.toDouble()
            val totalFeet = feetValue + inchValue / 12  // Convert inches to feet and add to feet
            val totalMeters = totalFeet * 0.3048         // Convert feet to meters
            return totalMeters
        }

        fun roundTwoDecimals(value: Double): Double {
            return String.format(Locale.US, "%.2f", value).toDouble()
        }
    }

    // Function to calculate combined length in meters
    fun combinedLengthMeters(inMeter: String, inCM: String): Double {
        // Convert meter and centimeter to meters
        val meterValue = inMeter.toDouble()
        val cmValue = inCM.toDouble()
        val totalMeters = meterValue + cmValue / 100  // Convert CM to meters and add to meter value

        // Debugging purposes (optional)
        println("Combined length in meters: $totalMeters")

        return totalMeters
    }

}
