/*
 * An activity for entering an asphalt area's length, width and depth, each as a whole unit plus a
 * sub-unit, with a radio group choosing metric or imperial. Clicking a unit radio button relabels
 * the six unit captions and sets unitSelected. parseFeetAndInches reads the same radio group to
 * pick the divisor for the sub-unit. The edit fields, result view and unitSelected are public, so
 * code outside the class can read them; the Calculate button is handed to a ClickRouter built with
 * this activity and 4.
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
import app.clicks.ClickRouter
import com.apps.home.design.plan.floor.planner.R

class AsphaltCalculator : AppCompatActivity() {
    lateinit var unitRadioGroup: RadioGroup
    lateinit var lengthEdit: EditText
    lateinit var lengthSubEdit: EditText
    lateinit var widthEdit: EditText
    lateinit var widthSubEdit: EditText
    lateinit var depthEdit: EditText
    lateinit var depthSubEdit: EditText
    private lateinit var lengthUnit: TextView
    private lateinit var lengthSubUnit: TextView
    private lateinit var widthUnit: TextView
    private lateinit var widthSubUnit: TextView
    private lateinit var depthUnit: TextView
    private lateinit var depthSubUnit: TextView
    private lateinit var buttonCalculate: Button
    lateinit var resultText: TextView
    var unitSelected = false


    /**
     * Adds the sub-unit to the whole unit: inches are twelfths of a foot, and centimetres, when
     * the metric unit is checked, hundredths of a metre. So "5" and "6" give 5.5 ft or 5.06 m. An
     * empty or non-numeric field throws NumberFormatException.
     */
    fun parseFeetAndInches(inFeet: String, inInches: String): Double {
        // When neither radio button is checked, checkedRadioButtonId matches no metric id, so the
        // imperial divisor of 12 is used.
        val subUnits = if (unitRadioGroup.checkedRadioButtonId == R.id.rb_metric) 100 else 12
        return inFeet.toDouble() + inInches.toDouble() / subUnits
    }

    /**
     * Every lateinit view must be bound here before any click handler runs; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_asphalt_calculator)


        val actionBar = supportActionBar

        // supportActionBar is null when the theme has no action bar, so the Up arrow is only
        // enabled when one exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        unitRadioGroup = findViewById(R.id.units)
        buttonCalculate = findViewById(R.id.button_calculate)

        lengthUnit = findViewById(R.id.unit1)
        lengthSubUnit = findViewById(R.id.suUnit1)
        widthUnit = findViewById(R.id.unit2)
        widthSubUnit = findViewById(R.id.suUnit2)
        depthUnit = findViewById(R.id.unit3)
        depthSubUnit = findViewById(R.id.suUnit3)




        lengthEdit = findViewById(R.id.length_edit)
        lengthSubEdit = findViewById(R.id.lengthSub_edit)
        widthEdit = findViewById(R.id.width_edit)
        widthSubEdit = findViewById(R.id.widthSub_edit)
        depthEdit = findViewById(R.id.thickness_edit)
        depthSubEdit = findViewById(R.id.thicknessSub_edit)

        resultText = findViewById(R.id.result_text)
        // Set click listener for the "Calculate" button
        buttonCalculate.setOnClickListener(ClickRouter(this, 4))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            android.R.id.home -> {
                // Handle the Up button click
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The cast throws ClassCastException for any view that is not a RadioButton. Only a button
     * that ends up checked changes state, and unitSelected is set to true but never reset here.
     */
    fun onRadioButtonClicked(view: View) {
        view as RadioButton
        // Is the button now checked?
        val checked = view.isChecked

        // Check which radio button was clicked
        when (view.getId()) {
            R.id.rb_metric ->
                if (checked) {
                    // Metric units are selected

                    unitSelected = true

                    // All six captions are switched together so the shown units match the divisor
                    // parseFeetAndInches picks from the same checked button.
                    lengthUnit.text = "m"
                    lengthSubUnit.text = "cm"
                    widthUnit.text = "m"
                    widthSubUnit.text = "cm"
                    depthUnit.text = "m"
                    depthSubUnit.text = "cm"

                }

            R.id.rb_imperial ->
                if (checked) {
                    unitSelected = true

                    lengthUnit.text = "ft"
                    lengthSubUnit.text = "inch"
                    widthUnit.text = "ft"
                    widthSubUnit.text = "inch"
                    depthUnit.text = "ft"
                    depthSubUnit.text = "inch"

                    // Imperial units are selected
                }
        }
    }

}
