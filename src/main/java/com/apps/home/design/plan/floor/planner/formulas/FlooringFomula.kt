/*
 * Collects a floor's length and width, each as a whole unit plus a sub-unit field, and relabels
 * the unit captions when the feet or meter radio button is checked, which also sets unitSelected.
 * The calculate button is handed to ActionClickListener with this activity and 1. openPieChart
 * starts PieChartScreen with three amounts in a bundle.
 */
package com.apps.home.design.plan.floor.planner.formulas

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import app.clicks.ActionClickListener
import com.apps.home.design.plan.floor.planner.R
import com.apps.home.design.plan.floor.planner.screens.PieChartScreen

class FlooringFomula : AppCompatActivity() {

    // Length input fields
    lateinit var lengthFeetInput: EditText
    lateinit var widthFeetInput: EditText
    lateinit var lengthInchesInput: EditText
    lateinit var widthInchesInput: EditText

    lateinit var buttonCalculate: Button
    lateinit var resultText: TextView

    /**
     * Caption labels for the length and width rows; their text is set only by
     * onRadioButtonClicked.
     */
    lateinit var textUnit1: TextView
    lateinit var textUnit2: TextView

    lateinit var unitGroup: RadioGroup

    // Variable to track whether a unit is selected
    var unitSelected = false

    /**
     * Ints are stored as Doubles under the keys Tiles, Cement and Sand, so the order of the put
     * calls does not matter. For example, openPieChart(40, 5, 2) stores Tiles 40.0, Sand 5.0 and
     * Cement 2.0.
     */
    fun openPieChart(tiles: Int, sand: Int, cement: Int) {
        val intent = Intent(this, PieChartScreen::class.java)
        val b = Bundle()
        // Tags the bundle with its origin for the receiving screen.
        b.putString("SourceScreen", "FlooringFormula")
        b.putDouble("Tiles", tiles.toDouble())
        b.putDouble("Cement", cement.toDouble())
        b.putDouble("Sand", sand.toDouble())
        intent.putExtras(b)
        this.startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calculator_flooring)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Initialize views
        lengthFeetInput = findViewById(R.id.length_feet)
        widthFeetInput = findViewById(R.id.width_feet)
        lengthInchesInput = findViewById(R.id.length_inch)
        widthInchesInput = findViewById(R.id.width_inch)
        buttonCalculate = findViewById(R.id.buttonCalculate)
        textUnit1 = findViewById<TextView>(R.id.textUnit1);
        textUnit2 = findViewById<TextView>(R.id.textUnit2);
        unitGroup = findViewById(R.id.unitGroup)
        resultText = findViewById(R.id.result_text)

        // Set the button click listener
        buttonCalculate.setOnClickListener(
            ActionClickListener(
                this,
                1
            )
        )
    }

    /**
     * The up arrow goes through the back dispatcher, and returning true consumes the event.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // This is the back arrow click
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    //  Function to update UI based on the selected unit
    fun onRadioButtonClicked(view: View) {
        // The cast throws if a view that is not a RadioButton is passed.
        view as RadioButton
        // Check which radio button was clicked
        val checked = view.isChecked
        when (view.getId()) {
            R.id.radio_button_feet -> {
                // Acts only on the checked state. unitSelected is never set back to false here, so
                // it stays true once either unit has been picked.
                if (checked) {
                    unitSelected = true
                    textUnit1.text = "ft/inch"
                    textUnit2.text = "ft/inch"
                }
            }

            R.id.radio_button_meter -> {
                if (checked) {
                    unitSelected = true
                    textUnit1.text = "meter/cm"
                    textUnit2.text = "meter/cm"
                }
            }
        }
    }

}
