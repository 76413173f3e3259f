/*
 * Runs a plaster quantity screen. onCreate binds the views, fills the mix spinner with four C.M
 * ratios and the thickness spinner with four millimetre sizes, and hands the calculate button, the
 * two image cards and the thickness spinner to listener objects. calculatePlaster takes a mix
 * number and two numeric strings, reads the thickness from the thickness spinner, and writes
 * cement, bag and sand figures into resultText for whichever unit radio button is checked.
 * onRadioButtonClicked switches the unit labels between ft/inch and m/cm and sets unitChosen.
 * thickness is the only value calculatePlaster keeps between calls.
 */
package com.apps.home.design.plan.floor.planner.formulas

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
import calculator.ui.SpinnerSelectionListener
import app.ui.click.DispatchClickListener
import app.ui.click.FormulaCardListener
import app.ui.click.GridCardListener
import com.apps.home.design.plan.floor.planner.R

class PlasteringCalculator : AppCompatActivity() {

    /**
     * The two images act as tappable cards, and onCreate gives each its own click listener with a
     * different integer argument.
     */
    private lateinit var imageSpinner: ImageView
    private lateinit var imageSpinner2: ImageView

    /**
     * These fields are public rather than private, along with the spinners, the radio group and
     * unitChosen, so code outside this class can read them.
     */
    lateinit var lengthSubEdit: EditText
    lateinit var lengthEdit: EditText
    lateinit var depthEdit: EditText
    lateinit var depthSubEdit: EditText

    private lateinit var lengthUnit: TextView
    private lateinit var lengthSubUnit: TextView
    private lateinit var depthUnit: TextView
    private lateinit var depthSubUnit: TextView


    lateinit var spinner2: Spinner
    lateinit var spinner:Spinner

    private lateinit var buttonCalculate: Button
    lateinit var unitRadioGroup: RadioGroup

    private lateinit var resultText: TextView
    /**
     * Becomes true the first time either unit button is checked, and nothing in this class sets it
     * back to false.
     */
    var unitChosen=false
    /**
     * Holds the plaster thickness in metres, set by calculatePlaster from the thickness spinner.
     * It starts at 0.0 and keeps its last value if the selected item matches none of the four
     * strings.
     */
    private var thickness=0.0

    companion object {
        const val zero = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.plastering_calculator)

        supportActionBar?.setDisplayHomeAsUpEnabled(true) // Enable back arrow

        spinner = findViewById(R.id.prop_height_spinner)
        spinner2 = findViewById(R.id.plaster_thickness_spinner)
        imageSpinner2 = findViewById(R.id.fill_home)

        unitRadioGroup = findViewById(R.id.unitRadioGroup)
        buttonCalculate = findViewById(R.id.calculate)

        lengthUnit =findViewById(R.id.width_unit)
        lengthSubUnit =findViewById(R.id.width_subunit)
        depthUnit =findViewById(R.id.depth_unit)
        depthSubUnit =findViewById(R.id.depth_subunit)

        lengthEdit = findViewById(R.id.plaster_length)
        lengthSubEdit = findViewById(R.id.width)
        depthEdit = findViewById(R.id.plaster_depth)
        depthSubEdit = findViewById(R.id.plaster_thickness)
        findViewById<EditText>(R.id.plaster_height)

        resultText = findViewById(R.id.resultText)
        imageSpinner = findViewById(R.id.fill_img)

        // These labels only fill the spinner. calculatePlaster receives the mix as an Int argument
        // and does not read this spinner.
        val meshSpinnerArray = arrayOf("C.M(1:3)", "C.M(1:4)","C.M(1:5)","C.M(1:6)")
        val meshAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, meshSpinnerArray
        )
        meshAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = meshAdapter

        val linearLayout = findViewById<LinearLayout>(R.id.thick_remove)


        val thicknessSpinnerArray = arrayOf("12 MM", "15 MM","18 MM","20 MM")
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, thicknessSpinnerArray
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner2.adapter = adapter

        // The thickness spinner's selection listener receives this activity and the thick_remove
        // layout.
        spinner2.onItemSelectedListener = SpinnerSelectionListener(this,linearLayout)

        imageSpinner.setOnClickListener(FormulaCardListener(this, 3))
        imageSpinner2.setOnClickListener(GridCardListener(this,4))

        // This class sets no other click handling for calculate; pressing the button reaches only
        // this listener object.
        buttonCalculate.setOnClickListener(DispatchClickListener(this,5))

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
    fun calculatePlaster(mesh:Int,length:String, width:String) {
        val len = length.toDouble()
        val wid = width.toDouble()

        // Comparing the Any-typed selected item to a String with == calls equals, so this matches
        // by text. For example, "15 MM" gives 0.015.
        if(spinner2.selectedItem=="12 MM"){
            thickness=0.012
        }

        else if(spinner2.selectedItem=="15 MM"){
            thickness=0.015
        }

        else if(spinner2.selectedItem=="18 MM"){
            thickness=0.018
        }

        else if(spinner2.selectedItem=="20 MM"){
            thickness=0.020
        }
        // Get the selected RadioButton ID
        val selectedRadioButtonId = unitRadioGroup.checkedRadioButtonId

        // Retrieve the selected RadioButton using findViewById()
        val selectedRadioButton = findViewById<RadioButton>(selectedRadioButtonId)

        // Each unit has its own if, not an else-if. With no button checked the id is -1,
        // findViewById returns null, neither branch runs, and resultText keeps its old text.
        if (selectedRadioButton == findViewById<View>(R.id.rd_ft)) {

            // The feet product is multiplied by 0.092903 before the thickness is applied. For
            // example, 10 × 10 × 0.092903 × 0.012 ≈ 0.1115.
            val volume = len *  wid  *(0.092903) * thickness

            // The wet volume is the base volume plus 30%, then plus a further 25%, which is a
            // factor of 1.625 overall.
            val plaster1= volume * 0.3 + volume
            val wetPlaster= plaster1 * 0.25 + plaster1


            // The mix number splits the wet volume into 1 part cement to mesh parts sand. Cement
            // takes 1/(mesh+1) and is then divided by 0.035; sand takes mesh/(mesh+1) and is then
            // multiplied by 1550.
            val cement = (wetPlaster * 1 / (mesh+1) / 0.035)
            val cement50 = cement * 50
            val sand = wetPlaster * mesh /(mesh+1) * 1550

            val cement_heading = getString(R.string.cement)
            val cement50_heading = getString(R.string.cement50)
            val sand_heading = getString(R.string.sand)
            // This value is shown unrounded as a Double, while the other three figures are
            // truncated toward zero by toInt.
            val sand_heading_ton = sand  /  1000
            val bhui_heading = getString(R.string.bhui)
            val ton_heading = getString(R.string.ton)

          val result = StringBuilder()

                .append("$cement_heading:  ${cement.toInt()} \n")
                .append("$cement50_heading: ${cement50.toInt()} \n")
                .append("$sand_heading: ${sand.toInt()}\n")
                .append("$bhui_heading").append(" in ").append("$ton_heading: $sand_heading_ton")
          resultText.text=result.toString()
        }

        if (selectedRadioButton == findViewById<View>(R.id.rd_m)) {

            // Example with inputs 10 and 3, "12 MM" and mesh 4: volume is 0.36, plaster1 is 0.468
            // and wetPlaster is 0.585. Cement is 0.585/5/0.035 ≈ 3.34, shown as 3, and cement50 ≈
            // 167. Sand is 0.468 × 1550 = 725.4, shown as 725, and the ton line shows 0.7254.
            val volume = len *  wid * thickness

            val plaster1= volume * 0.3 + volume
            val wetPlaster= plaster1 * 0.25 + plaster1

            val cement = (wetPlaster * 1 / (1 +  mesh) / 0.035)
            val cement50 = cement * 50
            val sand = wetPlaster * mesh / (1 + mesh ) * 1550

            val cement_heading = getString(R.string.cement)
            val cement50_heading = getString(R.string.cement50)
            val sand_heading = getString(R.string.sand)
            val sand_heading_ton = sand / 1000
            val bhui_heading = getString(R.string.bhui)
            val ton_heading = getString(R.string.ton)

            val result = StringBuilder()

                .append("$cement_heading:  ${cement.toInt()} \n")
                .append("$cement50_heading: ${cement50.toInt()} \n")
                .append("$sand_heading: ${sand.toInt()}\n")
                .append("$bhui_heading").append(" in ").append("$ton_heading: $sand_heading_ton")

            resultText.text=result.toString()
        }
    }
    /**
     * Labels change only if the clicked button is now checked. The cast throws ClassCastException
     * for any view that is not a RadioButton. Values already typed in the edit fields are not
     * converted when the unit changes.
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
                    depthUnit.text="ft"
                    depthSubUnit.text="inch"
                }
            }
            R.id.rd_m -> {
                if (isSelected) {
                    unitChosen = true
                    lengthUnit.text="m"
                    lengthSubUnit.text="cm"
                    depthUnit.text="m"
                    depthSubUnit.text="cm"
                }
            }
        }
    }

    /**
     * Always divides the inches by 12, whatever unit is checked, so "5" and "6" give 5.5. An empty
     * or non-numeric part throws NumberFormatException.
     */
    fun combineFeetInches(inFeet: String, inInches: String): Double {
        return inFeet.toDouble() + inInches.toDouble() / 12
    }

}
