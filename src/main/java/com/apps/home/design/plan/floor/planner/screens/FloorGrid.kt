/*
 * Shows a grid of plan images chosen by an integer extra. onCreate reads "isComingFromScreen" and
 * builds one of three fixed lists of image and label pairs through nested GridItemFactory.addItem
 * calls. It then hands the list to a GridAdapter on the GridView and lets an
 * AdapterItemClickListener, given this activity, handle taps. The extra comes from the launching
 * screen: HomeScreen passes 1 for its 2D button, 2 for 3D and 3 for interior design. The up arrow
 * in the action bar returns through the back dispatcher.
 */
package com.apps.home.design.plan.floor.planner.screens

import android.os.Bundle
import android.view.MenuItem
import android.widget.GridView
import androidx.appcompat.app.AppCompatActivity
import com.apps.home.design.plan.floor.planner.R
import factories.GridItemFactory
import adapters.GridAdapter
import utils.appendItem
import models.GridItem
import listeners.AdapterItemClickListener

class FloorGrid : AppCompatActivity() {
    /**
     * Set in onCreate from R.id.gvcourse; reading it before setContentView and findViewById have
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var imageGRV: GridView
    /**
     * Replaced by the result of the nested builder calls when the extra is 1, 2 or 3; for any
     * other value it stays the empty list created in onCreate, and the grid shows no items.
     */
    lateinit var gridList: ArrayList<GridItem>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView has to run first so that the findViewById call below can find gvcourse in
        // activity_floor_grid.
        setContentView(R.layout.activity_floor_grid)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing extra gives the default 0, which matches none of the three branches, so the
        // screen opens with an empty grid; the key string must match the one HomeScreen uses
        // exactly.
        val templateSet = intent.getIntExtra("isComingFromScreen", 0)
        // initializing our variables.
        imageGRV = findViewById(R.id.gvcourse)
        // The empty list is the innermost argument of whichever builder chain runs, so each chain
        // starts from it.
        gridList = ArrayList()
        // The three checks are separate ifs, not else-if; since templateSet holds one value, at
        // most one of them runs.
        if (templateSet == 1) {
            // Kotlin evaluates arguments before the call, so the innermost addItem (ss_t1, label
            // "1") runs first on the empty list and its result feeds the call for "2", and so on
            // out to "10". The value returned by the outermost call becomes gridList. Each call
            // takes the drawable first and the label second.
            gridList = GridItemFactory.addItem(
                R.drawable.ss_t10,
                "10",
                GridItemFactory.addItem(
                    R.drawable.ss_t9,
                    "9",
                    GridItemFactory.addItem(
                        R.drawable.ss_t8,
                        "8",
                        GridItemFactory.addItem(
                            R.drawable.ss_t7,
                            "7",
                            GridItemFactory.addItem(
                                R.drawable.ss_t6,
                                "6",
                                GridItemFactory.addItem(
                                    R.drawable.ss_t5,
                                    "5",
                                    GridItemFactory.addItem(
                                        R.drawable.ss_t4,
                                        "4",
                                        GridItemFactory.addItem(
                                            R.drawable.ss_t3,
                                            "3",
                                            GridItemFactory.addItem(
                                                R.drawable.ss_t2,
                                                "2",
                                                GridItemFactory.addItem(R.drawable.ss_t1,"1",gridList))))))))))
        }
// on below line we are adding data to our grid list.
        if (templateSet == 2) {
            // Same ten-step chain as set 1 but with the sav1 to sav10 drawables; the innermost
            // call for "1" sits on the same line as the label "2", so the nesting depth is still
            // ten.
            gridList = GridItemFactory.addItem(
                R.drawable.sav10,
                "10",
                GridItemFactory.addItem(
                    R.drawable.sav9,
                    "9",
                    GridItemFactory.addItem(
                        R.drawable.sav8,
                        "8",
                        GridItemFactory.addItem(
                            R.drawable.sav7,
                            "7",
                            GridItemFactory.addItem(
                                R.drawable.sav6,
                                "6",
                                GridItemFactory.addItem(
                                    R.drawable.sav5,
                                    "5",
                                    GridItemFactory.addItem(
                                        R.drawable.sav4,
                                        "4",
                                        GridItemFactory.addItem(
                                            R.drawable.sav3,
                                            "3",
                                            GridItemFactory.addItem(
                                                R.drawable.sav2,
                                                "2",GridItemFactory.addItem(R.drawable.sav1, "1", gridList))))))))))
        }
// on below line we are adding data to our grid list.
        if (templateSet == 3) {
            // Set 3 holds 25 entries built in three stages. The addItem calls for store1 through
            // store19 run innermost, and their result goes to appendItem together with a GridItem
            // for "20". The returned list then passes through addItem for 21 up to 25. The
            // GridItem constructor takes the label first and the drawable second, the reverse of
            // addItem's order, so keep that order when editing.
            gridList = GridItemFactory.addItem(
                R.drawable.store25,
                "25",
                GridItemFactory.addItem(
                    R.drawable.store24,
                    "24",
                    GridItemFactory.addItem(
                        R.drawable.store23,
                        "23",
                        GridItemFactory.addItem(
                            R.drawable.store22,
                            "22",
                            GridItemFactory.addItem(
                                R.drawable.store21,
                                "21",
                                appendItem(
                                    GridItemFactory.addItem(
                                        R.drawable.store19,
                                        "19",
                                        GridItemFactory.addItem(
                                            R.drawable.store18,
                                            "18",
                                            GridItemFactory.addItem(
                                                R.drawable.store17,
                                                "17",
                                                GridItemFactory.addItem(
                                                    R.drawable.store16,
                                                    "16",
                                                    GridItemFactory.addItem(
                                                        R.drawable.store15,
                                                        "15",
                                                        GridItemFactory.addItem(
                                                            R.drawable.store14,
                                                            "14",
                                                            GridItemFactory.addItem(
                                                                R.drawable.store13,
                                                                "13",
                                                                GridItemFactory.addItem(
                                                                    R.drawable.store12,
                                                                    "12",
                                                                    GridItemFactory.addItem(
                                                                        R.drawable.store11,
                                                                        "11",
                                                                        GridItemFactory.addItem(
                                                                            R.drawable.store10,
                                                                            "10",
                                                                            GridItemFactory.addItem(
                                                                                R.drawable.store9,
                                                                                "9",
                                                                                GridItemFactory.addItem(
                                                                                    R.drawable.store8,
                                                                                    "8",
                                                                                    GridItemFactory.addItem(
                                                                                        R.drawable.store7,
                                                                                        "7",
                                                                                        GridItemFactory.addItem(
                                                                                            R.drawable.store6,
                                                                                            "6",
                                                                                            GridItemFactory.addItem(
                                                                                                R.drawable.store5,
                                                                                                "5",
                                                                                                GridItemFactory.addItem(
                                                                                                    R.drawable.store4,
                                                                                                    "4",
                                                                                                    GridItemFactory.addItem(
                                                                                                        R.drawable.store3,
                                                                                                        "3",
                                                                                                        GridItemFactory.addItem(
                                                                                                            R.drawable.store2,
                                                                                                            "2",
                                                                                                            GridItemFactory.addItem(
                                                                                                                R.drawable.store1,
                                                                                                                "1",
                                                                                                                gridList))))))))))))))))))),
                                    GridItem(
                                        "20", R.drawable.store20
                                    )
                                )
                            )
                        )
                    )
                )
            )
        }
// on below line we are initializing our adapter class.
        val courseAdapter = GridAdapter(gridList, this)
// on below line we are setting adapter to our grid view.
        imageGRV.setAdapter(courseAdapter)
// below line is use to add item click listener
// for our items of grid view.
        imageGRV.setOnItemClickListener(AdapterItemClickListener(this))
    }
    /**
     * android.R.id.home is the up arrow enabled in onCreate. Sending it through
     * onBackPressedDispatcher finishes this screen the same way as the system back button unless a
     * registered callback takes it first, and true tells the framework the item is handled.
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
