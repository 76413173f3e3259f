/*
 * Shows the engineering formula menu and turns each of its eight cards into a way into a
 * calculator. onCreate looks up the cards by id and wires them: four start a calculator activity
 * directly, and the other four receive listener objects built from this activity and an integer,
 * so what those taps open is decided inside the listener classes. The up arrow is enabled in the
 * action bar and handled in onOptionsItemSelected.
 */
package com.apps.home.design.plan.floor.planner.screens

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.apps.home.design.plan.floor.planner.R
import app.clicks.ActionClickListener
import app.clicks.ClickRouter
import app.ui.click.DispatchClickListener
import calculator.ui.CalculatorClickListener
import com.apps.home.design.plan.floor.planner.formulas.AsphaltCalculator
import com.apps.home.design.plan.floor.planner.formulas.ExcavationCalculator
import com.apps.home.design.plan.floor.planner.formulas.FlooringFomula
import com.apps.home.design.plan.floor.planner.formulas.TankVolumeCalculator

class EngineeringForumulaScreen : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_engg_formula)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Card ids do not follow the on-screen order: linearlayout1 is bricks (brick masonry), 5
        // cement (cement concrete), 8 blocks (excavation), 4 paint (plastering), 6 tiles
        // (flooring), 7 marble (asphalt), 9 tools (steel weight) and 10 unit conversion (tank
        // volume). Each id must exist in activity_engg_formula as a CardView, or the listener
        // setup below fails.
        val brickbtn = findViewById<androidx.cardview.widget.CardView>(R.id.linearlayout1)
        val cementbtn = findViewById<androidx.cardview.widget.CardView>(R.id.linearlayout5)
        val blocksLl = findViewById<androidx.cardview.widget.CardView>(R.id.linearlayout8)
        val paintLl = findViewById<androidx.cardview.widget.CardView>(R.id.linearlayout4)
        val tileLl = findViewById<androidx.cardview.widget.CardView>(R.id.linearlayout6)
        val marbleLl = findViewById<androidx.cardview.widget.CardView>(R.id.linearlayout7)
        val engineerToolsLl = findViewById<androidx.cardview.widget.CardView>(R.id.linearlayout9)
        val unitConvertorsLl = findViewById<androidx.cardview.widget.CardView>(R.id.linearlayout10)
        // The second argument differs between the listeners (2 for brick and tools, 6 for cement
        // and paint); what each number selects is defined in those listener classes, not here.
        brickbtn.setOnClickListener(ActionClickListener(this, 2))
        cementbtn.setOnClickListener(ClickRouter(this, 6))
        // Each direct-launch card starts its calculator on top of this screen with an explicit
        // intent that carries no extras.
        blocksLl.setOnClickListener {
            startActivity(Intent(this@EngineeringForumulaScreen, ExcavationCalculator::class.java))
        }
        paintLl.setOnClickListener(DispatchClickListener(this, 6))
        tileLl.setOnClickListener {
            startActivity(Intent(this@EngineeringForumulaScreen, FlooringFomula::class.java))
        }
        marbleLl.setOnClickListener {
            startActivity(Intent(this@EngineeringForumulaScreen, AsphaltCalculator::class.java))
        }
        engineerToolsLl.setOnClickListener(CalculatorClickListener(this, 2))
        unitConvertorsLl.setOnClickListener {
            startActivity(Intent(this@EngineeringForumulaScreen, TankVolumeCalculator::class.java))
        }
    }
    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home; routing it through the back
     * dispatcher makes it act like the system back button, and returning true marks it consumed,
     * while every other item falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    companion object {
        const val defaultIndex = 0
    }
}
