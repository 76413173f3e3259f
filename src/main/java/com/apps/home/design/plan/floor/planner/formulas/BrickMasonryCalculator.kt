/*
 * An activity that estimates bricks, cement and sand for a brick wall and then opens a chart
 * screen with the results. calculateFromInputs reads wall length and height in metres or feet and
 * inches, converts them to metres, maps the mortar spinner position to a ratio and passes these to
 * calculateMaterials. calculateMaterials takes the wall thickness from the second spinner or the
 * custom field and the brick size in centimetres. It then works out brick count and mortar volume,
 * writes the result text and starts PieChartScreen with the figures in a Bundle. onCreate must
 * bind the views and fill both spinners before either method runs.
 */
package com.apps.home.design.plan.floor.planner.formulas

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.apps.home.design.plan.floor.planner.R
import com.apps.home.design.plan.floor.planner.screens.PieChartScreen
import app.util.ActivityHelper
import kotlin.math.ceil
import app.ui.click.DispatchClickListener
import app.ui.click.FormulaCardListener
import app.ui.click.GridCardListener
import calculator.ui.SpinnerSelectionListener

class BrickMasonryCalculator : AppCompatActivity() {
    private lateinit var unitRadioGroup: RadioGroup
    lateinit var lengthEdit: EditText
    lateinit var lengthSubEdit: EditText
    lateinit var depthEdit: EditText
    lateinit var depthSubEdit: EditText
    lateinit var spinner: Spinner
    lateinit var spinner2: Spinner
    private lateinit var lengthUnit: TextView
    private lateinit var lengthSubUnit: TextView
    private lateinit var depthUnit: TextView
    private lateinit var depthSubUnit: TextView
    private lateinit var buttonCalculate: Button
    private lateinit var resultText: TextView
    var unitSelected = false
    var wallType = "10 CM Wall"
    lateinit var textFieldForOtherpartition: EditText
    lateinit var brickTextlength: EditText
    lateinit var brickTextWidth: EditText
    lateinit var brickTextHeight: EditText
    private lateinit var imageSpinner: ImageView
    private lateinit var imageSpinner2: ImageView

    @SuppressLint("SetTextI18n")
    fun calculateMaterials(
        mortarRatio: Int,
        inputLength: String,
        inputHeight: String
    ) {

        // inputLength and inputHeight arrive as metre values turned into strings by
        // calculateFromInputs, so both unit branches below work in metres.
        val wallLength = inputLength.toDouble()
        val wallHeight = inputHeight.toDouble()
        var wallThickness = 0.0
        // selectedItem is compared with plain strings, so these labels must match the entries in
        // optionsPair exactly. Any other choice reads the custom field in centimetres, so 15 gives
        // 0.15 m. An empty custom field throws NumberFormatException.
        if (spinner2.selectedItem == "10 CM Wall") wallThickness = 0.1 else if (spinner2.selectedItem == "23 CM Wall") wallThickness =
            0.23 else {
            val wallThicknessOther: String = textFieldForOtherpartition.getText().toString()
            val wallThicknessnew: Double = wallThicknessOther.toDouble()
            wallThickness = wallThicknessnew * 0.01
        }
        // Brick sizes are typed in centimetres and divided by 100 below.
        val brickLength = brickTextlength.getText().toString().toDouble()
        val brickWidth = brickTextWidth.getText().toString().toDouble()
        val brickHeight = brickTextHeight.getText().toString().toDouble()

        var totalBricks = 0.0
        var sand = 0.0
        var cement = 0.0
        // Whole-number results handed to the chart screen
        var sandText = "kg"
        var cementText = "kg"
        var bricksText = "kg"

        val selectedId = unitRadioGroup.checkedRadioButtonId
        val selectedRadioButton = findViewById<RadioButton>(selectedId)

        // The checked button is matched by comparing view instances found by id, not by comparing
        // ids.
        when (selectedRadioButton) {
            findViewById<RadioButton>(R.id.rb_imperial) -> {
                val densitySand = 1500.0
                val densitycement = 0.035
                var wallvolume =
                    wallLength * wallHeight * wallThickness
                // Each brick side is converted to metres and grows by 0.01 m for the joint. A 19 x
                // 9 x 9 cm brick then takes 0.20 x 0.10 x 0.10 = 0.002 m³. A 3 m x 3 m wall 0.23 m
                // thick is 2.07 m³, which gives 1035 bricks.
                val bricklength2 = brickLength / 100 + 1.0 / 100
                val bricklWidth2 = brickWidth / 100 + 1.0 / 100
                val brickHeight2 = brickHeight / 100 + 1.0 / 100
                totalBricks = wallvolume / (bricklength2 * (bricklWidth2 * brickHeight2))

                // The net brick volume is subtracted using the unrounded count. With the example,
                // 0.001539 m³ x 1035 = 1.5929, which leaves about 0.4771 m³ of mortar.
                wallvolume -=
                    (brickHeight / 100 * brickWidth / 100 * brickLength / 100) * totalBricks
                // Wet mortar adds 15% (0.5487 m³ in the example), and dry volume adds a further
                // 25% (0.6859 m³).
                var wetmortarcube = wallvolume + 15 * wallvolume / 100
                var drymortarcube = wetmortarcube + 25 * wetmortarcube / 100

                val finalbrick = Math.ceil(totalBricks)

                // Sand is the dry volume times ratio/10 times 1500. At 1:4 the example gives
                // 0.6859 x 0.4 x 1500 ≈ 411.5.
                sand = drymortarcube * (mortarRatio.toDouble() / 10.0) * densitySand

                // Cement in the example is 0.6859 x 0.1 / 0.035 / 2 x 100 ≈ 97.98. This branch
                // truncates sand and cement with toInt, giving 411 and 97, while only the brick
                // count is rounded up.
                cement = (drymortarcube * (1.0 / 10.0) / densitycement
                        / 2) * 100


                // The rounded-up count replaces totalBricks only after the mortar subtraction
                // above has used the exact value.
                totalBricks = finalbrick
                sandText = sand.toInt().toString()
                cementText = cement.toInt().toString()
                bricksText = totalBricks.toInt().toString()
                resultText.setText(
                    getString(R.string.bricks) + ":  " + totalBricks.toInt() + " \n" + getString(
                        R.string.cement
                    ) + ": " + cement.toInt() + " \n" + getString(R.string.sand) + ": " + sand.toInt()
                )

            }

            findViewById<RadioButton>(R.id.rb_metric) -> {

                val densitySand = 1500.0
                val densitycement = 0.035


                var wallvolume =
                    wallLength * wallHeight * wallThickness
                val bricklength2 = brickLength / 100 + 1.0 / 100
                val bricklWidth2 = brickWidth / 100 + 1.0 / 100
                val brickHeight2 = brickHeight / 100 + 1.0 / 100
                totalBricks = wallvolume / (bricklength2 * (bricklWidth2 * brickHeight2))

                wallvolume -=
                    (brickHeight / 100 * brickWidth / 100 * brickLength / 100) * totalBricks


                var wetmortarcube = wallvolume + 15 * wallvolume / 100
                var drymortarcube = wetmortarcube + 25 * wetmortarcube / 100

                // The metric branch uses the same formulas but rounds sand and cement up with
                // ceil, so the example gives 412 and 98 here.
                sand = ceil(
                    drymortarcube * (mortarRatio.toDouble() / 10.0) * densitySand
                )
                cement = ceil(
                    drymortarcube * (1.0 / 10.0) / densitycement
                            / 2 * 100
                )

                totalBricks = ceil(totalBricks)
                sandText = sand.toInt().toString()
                cementText = cement.toInt().toString()
                bricksText = totalBricks.toInt().toString()

                resultText.setText(
                    getString(R.string.bricks) + ":  " + totalBricks.toInt() + " \n" + getString(
                        R.string.cement
                    ) + ": " + cement.toInt() + " \n" + getString(R.string.sand) + ": " + sand.toInt()
                )
            }
        }


        // The values are parsed back from the whole-number strings, so the chart receives integers
        // stored as doubles. The heading is the text just written to resultText.
        val intent = Intent(this, PieChartScreen::class.java)

        val args = Bundle()
        args.putDouble("Cement", cementText.toDouble())
        args.putDouble("Sand", sandText.toDouble())
        args.putDouble("Bricks", bricksText.toDouble())

        args.putString("heading", resultText.text.toString())
        args.putString("SourceScreen", "BrickMasonryCalculator")
        intent.putExtras(args)

        // A new chart screen is started on every calculation, before calculateFromInputs goes on
        // to ActivityHelper.afterCalculation.
        startActivity(intent)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_bricksmasonary_calculator)


        val actionBar = supportActionBar

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        // Spinner ids and views must be bound before the adapters and listeners below are
        // attached.
        spinner = findViewById(R.id.spinner1)
        spinner2 = findViewById(R.id.spinner2)

        imageSpinner2 = findViewById(R.id.imageView2)
        unitRadioGroup = findViewById(R.id.units)
        buttonCalculate = findViewById(R.id.button_calculate)
        lengthUnit = findViewById(R.id.unit2)
        lengthSubUnit = findViewById(R.id.suUnit2)
        depthUnit = findViewById(R.id.unit3)
        depthSubUnit = findViewById(R.id.suUnit3)

        lengthEdit = findViewById(R.id.masonry_length_edit)
        lengthSubEdit = findViewById(R.id.masonry_lengthSub_edit)
        depthEdit = findViewById(R.id.masonry_height_edit)
        depthSubEdit = findViewById(R.id.masonry_heightSub_edit)
        brickTextlength = findViewById(R.id.editTextNumber)
        brickTextWidth = findViewById(R.id.editTextNumber2)
        brickTextHeight = findViewById(R.id.editTextNumber3)
        textFieldForOtherpartition = findViewById(R.id.other_partition_edit)
        resultText = findViewById(R.id.result_text)

        imageSpinner = findViewById(R.id.imageView)


        // The position of each entry maps to a mortar ratio in calculateFromInputs (position + 3),
        // so reordering these breaks that mapping.
        val optionsPairWalls = arrayOf(
            "C.M 1:3",
            "C.M 1:4",
            "C.M 1:5",
            "C.M 1:6",
            "C.M 1:7",
            "C.M 1:8",
            "C.M 1:9"
        )

        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, optionsPairWalls)

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        val other_partition = findViewById<LinearLayout>(R.id.other_partition)

        // These labels are compared as literal strings in calculateMaterials to choose 0.1 m, 0.23
        // m or the custom thickness.
        val optionsPair = arrayOf(
            "10 CM Wall",
            "23 CM Wall",
            "Other Partition"
        )

        // Create an ArrayAdapter using the string array and a default spinner layout.
        val adapter2 = ArrayAdapter(this, android.R.layout.simple_spinner_item, optionsPair)

        // Specify the layout to use when the list of choices appears.
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Apply the adapter to the spinner.
        spinner2.adapter = adapter2
        // The listener receives the other_partition layout together with this activity.
        spinner2.onItemSelectedListener = SpinnerSelectionListener(this, other_partition)


        imageSpinner.setOnClickListener(FormulaCardListener(this, 2))
        imageSpinner2.setOnClickListener(GridCardListener(this, 3))

        // Set click listener for the "Calculate" button
        buttonCalculate.setOnClickListener(DispatchClickListener(this, 4))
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
     * Only the length and height captions exist on this screen, so only four labels are switched.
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

                    lengthUnit.text = "m"
                    lengthSubUnit.text = "cm"

                    depthUnit.text = "m"
                    depthSubUnit.text = "cm"
                }


            R.id.rb_imperial ->
                if (checked) {
                    unitSelected = true

                    lengthUnit.text = "ft"
                    lengthSubUnit.text = "inch"

                    depthUnit.text = "ft"
                    depthSubUnit.text = "inch"

                    // Imperial units are selected
                }
        }
    }


    /**
     * An empty or non-numeric field throws NumberFormatException. If no unit button is checked,
     * both values stay 0.0.
     */
    fun calculateFromInputs() {
        var lengthValue = 0.0
        var depthValue = 0.0
        val selectedId = unitRadioGroup.checkedRadioButtonId
        val selectedRadioButton = findViewById<RadioButton>(selectedId)
        when (selectedRadioButton) {
            findViewById<RadioButton>(R.id.rb_imperial) -> {

                // Feet and inches converted to meters
                val lengthFeet = lengthEdit.text.toString()
                val lengthInches = lengthSubEdit.text.toString()
                // Feet plus inches over 12, times 0.3048 m per foot: 10 ft 6 in gives 10.5 x
                // 0.3048 = 3.2004 m.
                lengthValue = (lengthFeet.toDouble() + lengthInches
                    .toDouble() / 12) * 0.3048

                val depthFeet = depthEdit.text.toString()
                val depthInches = depthSubEdit.text.toString()
                depthValue = (depthFeet.toDouble() + depthInches
                    .toDouble() / 12) * 0.3048
            }

            findViewById<RadioButton>(R.id.rb_metric) -> {

                val lengthValueMeterstr = lengthEdit.text.toString()
                val lengthValueCmstr = lengthSubEdit.text.toString()

                // Convert cm to meters and add to the value of m
                lengthValue = parseMetersAndCm(lengthValueMeterstr, lengthValueCmstr)

                val depthValueMeterstr = depthEdit.text.toString()
                val depthValueCmstr = depthSubEdit.text.toString()

                // Convert cm to meters and add to the value of m
                depthValue = parseMetersAndCm(depthValueMeterstr, depthValueCmstr)
            }
        }

        // Positions 0 to 6 give ratios 3 to 9. Any other position, such as an empty spinner's,
        // calls nothing, so no result or chart is produced.
        when (spinner.getSelectedItemPosition()) {
            0 -> calculateMaterials(3, lengthValue.toString(), depthValue.toString())
            1 -> calculateMaterials(4, lengthValue.toString(), depthValue.toString())
            2 -> calculateMaterials(5, lengthValue.toString(), depthValue.toString())
            3 -> calculateMaterials(6, lengthValue.toString(), depthValue.toString())
            4 -> calculateMaterials(7, lengthValue.toString(), depthValue.toString())
            5 -> calculateMaterials(8, lengthValue.toString(), depthValue.toString())
            6 -> calculateMaterials(9, lengthValue.toString(), depthValue.toString())
        }

        ActivityHelper.afterCalculation(this)

    }

    /**
     * The centimetres are added as hundredths of a metre, so "2" and "50" give 2.5. Non-numeric
     * input throws NumberFormatException.
     */
    fun parseMetersAndCm(inMeter: String, inCM: String): Double {
        val meterToDouble = inMeter.toDouble()
        val cmToDouble = inCM.toDouble()
        // Calculate the total length of everything combined
        var totalCMFinal = meterToDouble + (cmToDouble / 100)


        // The combined value is also written to standard output on each call.
        println("Combined length in meters: " + totalCMFinal)

        return totalCMFinal
    }
}
