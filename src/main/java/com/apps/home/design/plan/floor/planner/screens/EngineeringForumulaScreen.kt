package com.apps.home.design.plan.floor.planner.screens

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.apps.home.design.plan.floor.planner.R
import com.apps.home.design.plan.floor.planner.formulas.BrickMasonryCalculator

/**
 * Menu screen. Each card opens one calculator activity and passes no extras.
 */
class EngineeringForumulaScreen : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_engg_formula)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Card ids do not follow the on-screen order: linearlayout1 is bricks, 5 cement, 8 blocks,
        // 4 paint, 6 tiles, 7 marble, 9 tools and 10 unit conversion. Each id must exist in
        // activity_engg_formula as a CardView, or the listener setup below fails.
        val brickbtn = findViewById<androidx.cardview.widget.CardView>(R.id.linearlayout1)
        val cementbtn = findViewById<androidx.cardview.widget.CardView>(R.id.linearlayout5)
        val blocksLl = findViewById<androidx.cardview.widget.CardView>(R.id.linearlayout8)
        val paintLl = findViewById<androidx.cardview.widget.CardView>(R.id.linearlayout4)
        val tileLl = findViewById<androidx.cardview.widget.CardView>(R.id.linearlayout6)
        val marbleLl = findViewById<androidx.cardview.widget.CardView>(R.id.linearlayout7)
        val engineerToolsLl = findViewById<androidx.cardview.widget.CardView>(R.id.linearlayout9)
        val unitConvertorsLl = findViewById<androidx.cardview.widget.CardView>(R.id.linearlayout10)
        brickbtn.setOnClickListener {
            startActivity(Intent(this@EngineeringForumulaScreen, BrickMasonryCalculator::class.java))
        }
        cementbtn.setOnClickListener {
            startActivity(Intent(this@EngineeringForumulaScreen, CementCalculator::class.java))
        }
        blocksLl.setOnClickListener {
            startActivity(Intent(this@EngineeringForumulaScreen, BlocksCalculator::class.java))
        }
        paintLl.setOnClickListener {
            startActivity(Intent(this@EngineeringForumulaScreen, PaintCalculatorScreen::class.java))
        }
        tileLl.setOnClickListener {
            startActivity(Intent(this@EngineeringForumulaScreen, TileCalculator::class.java))
        }
        marbleLl.setOnClickListener {
            startActivity(Intent(this@EngineeringForumulaScreen, MarbleCalculator::class.java))
        }
        engineerToolsLl.setOnClickListener {
            startActivity(Intent(this@EngineeringForumulaScreen, EngineeringTools::class.java))
        }
        unitConvertorsLl.setOnClickListener {
            startActivity(Intent(this@EngineeringForumulaScreen, UnitConverter::class.java))
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action-bar Up arrow arrives as android.R.id.home. Returning true stops the
        // superclass from handling it again.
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
