/*
 * Shows a three-slice pie chart of material shares passed in from one of three calculator screens,
 * chosen by the "SourceScreen" extra. onCreate reads three doubles from the intent extras, writes
 * them (raw or converted) into text views and a heading, and turns them into percentage fields. It
 * then configures the chart, builds one data set from those percentages by assigning its fields
 * directly, and seeds and updates a chart-data object's numeric fields from that set before
 * passing it to setData. All work happens in one onCreate pass, and the percentage fields must be
 * filled before the entries are built. The action-bar up button is routed to back navigation.
 */
package com.apps.home.design.plan.floor.planner.screens

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.apps.home.design.plan.floor.planner.R

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry

import y1.i_2

import z1.f_2

class PieChartScreen : AppCompatActivity() {

    lateinit var pieChart: PieChart
    /**
     * aggregate holds the "Bricks", "Aggregate" or "Tiles" extra depending on SourceScreen, and is
     * always shown in the tiles-row text view.
     */
    var cement = 0.0
    var aggregate = 0.0
    var sand = 0.0
    lateinit var cementText: TextView
    lateinit var sandText: TextView
    lateinit var tilesText: TextView
    lateinit var heading: TextView
    var aggregatePercent = 0f
    var cementPercent = 0f
    var sandPercent = 0f
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pie_chart_screen)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        cementText = findViewById<TextView>(R.id.tvCementDryVolume)
        tilesText = findViewById<TextView>(R.id.tvTilesArea)
        sandText = findViewById<TextView>(R.id.tvSandDryVolume)
        heading = findViewById<TextView>(R.id.tvHeading)


        // If the extras or SourceScreen are missing, or SourceScreen matches no branch, every
        // percentage stays 0f and the chart is still built with three zero entries.
        val args = intent.extras
        val sourceScreen = intent.getStringExtra("SourceScreen")
        if (args != null && sourceScreen != null) {

            when (sourceScreen) {
                "BrickMasonryCalculator" -> {
                    // Missing keys fall back to 0.0, and a missing heading to an empty string.
                    cement = args.getDouble("Cement", 0.0)
                    aggregate = args.getDouble("Bricks", 0.0)
                    sand = args.getDouble("Sand", 0.0)
                    heading.setText(args.getString("heading", ""))

                    // String templates use Double's toString, so 1 shows as "1.0".
                    cementText.setText("${cement}")
                    sandText.setText("${sand}")
                    tilesText.setText("${aggregate}")



                    // Example: cement 1, bricks 2, sand 1 gives 50% bricks, 25% cement and 25%
                    // sand. If all three are 0.0, which is also the default for missing extras,
                    // every share is 0 rather than the NaN of 0/0.
                    aggregatePercent = (aggregate / (cement + aggregate + sand) * 100).toFloat()
                    cementPercent = (cement / (cement + aggregate + sand) * 100).toFloat()
                    sandPercent = (sand / (cement + aggregate + sand) * 100).toFloat()
                    if (cement + aggregate + sand == 0.0) {
                        aggregatePercent = 0f; cementPercent = 0f; sandPercent = 0f
                    }


                }
                "CementConcreteCalculator" -> {
                    cement = args.getDouble("Cement", 0.0)
                    aggregate = args.getDouble("Aggregate", 0.0)
                    sand = args.getDouble("Sand", 0.0)
                    val headingExtra = args.getString("heading")

                    // Example: cement 0.07 gives 0.07 / 0.035 = 2, times 50 = 100; toInt truncates
                    // any fraction.
                    val cementKg = (cement / 0.035 * 50).toInt();
                    cementText.setText(cementKg.toString());
                    // Example: aggregate 0.5 gives 675 and sand 0.5 gives 775; the percentages
                    // below still use the unconverted values.
                    tilesText.setText((aggregate * 1350).toInt().toString())
                    sandText.setText((sand * 1550).toInt().toString())





                    // percentages are truncated to whole numbers here
                    aggregatePercent = (aggregate / (cement + aggregate + sand) * 100).toInt().toFloat()
                    // There is no zero-total guard here: 0/0 is NaN, and Kotlin's NaN.toInt() is
                    // 0, so all shares become 0f anyway. Truncation can lose points, e.g. 1, 1, 1
                    // gives 33 each, summing to 99.
                    cementPercent = (cement / (cement + aggregate + sand) * 100).toInt().toFloat()
                    sandPercent = (sand / (cement + aggregate + sand) * 100).toInt().toFloat()
                    val dry_volume = getString(R.string.dry_volume);
                    // Both text views of the tiles row get the dry-volume string; the other
                    // branches leave them as the layout sets them.
                    val tilesAreaLabel = findViewById<TextView>(R.id.tvTilesAreaLabel);
                    val tilesDryVolume = findViewById<TextView>(R.id.tvTilesDryVolume);
                    tilesAreaLabel.setText(dry_volume);
                    tilesDryVolume.setText(dry_volume);

                    val cement_s = getString(R.string.cement);
                    val sand_s = getString(R.string.sand)


                    // The shares are Floats, so they print as e.g. "25.0%". If the heading extra
                    // is absent, headingExtra is null and the template prints "null".
                    heading.setText("$dry_volume: $aggregatePercent% - $cement_s: $cementPercent% - $sand_s: $sandPercent% \n $headingExtra")


                }
                "FlooringFormula" -> {
                    cement = args.getDouble("Cement", 0.0)
                    aggregate = args.getDouble("Tiles", 0.0)
                    sand = args.getDouble("Sand", 0.0)

                    cementText.setText("${cement}")
                    sandText.setText("${sand}")
                    tilesText.setText("${aggregate}")

                    // Same share calculation and zero guard as the brick branch, with no rounding,
                    // so the heading can show values such as 33.333332%.
                    aggregatePercent = (aggregate / (cement + aggregate + sand) * 100).toFloat()
                    cementPercent = (cement / (cement + aggregate + sand) * 100).toFloat()
                    sandPercent = (sand / (cement + aggregate + sand) * 100).toFloat()
                    if (cement + aggregate + sand == 0.0) {
                        aggregatePercent = 0f; cementPercent = 0f; sandPercent = 0f
                    }

                    val tiles = getString(R.string.tiles)
                    val cement_s = getString(R.string.cement)
                    val sand_s = getString(R.string.sand)

                    heading.setText("$tiles: $aggregatePercent% - $cement_s: $cementPercent% - $sand_s: $sandPercent% ")



                }
            }
        }



        // The chart is set up only after the when block, because the entries need the percentage
        // fields.
        pieChart = findViewById<PieChart>(R.id.chart1)


        // The entries are already percentages; with percent values on, each slice is labelled as
        // its share of their sum, which matches when they add up to 100.
        pieChart.setUsePercentValues(true)
        pieChart.description.a = false


        pieChart.setExtraLeftOffset(5f)
        pieChart.setExtraTopOffset(10f)
        pieChart.setExtraRightOffset(5f)
        pieChart.setExtraBottomOffset(5f)


        pieChart.setDragDecelerationFrictionCoef(0.95f)


        pieChart.setDrawHoleEnabled(true)
        pieChart.setHoleColor(Color.WHITE)


        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        // Both radii are percentages of the chart radius, so the translucent ring is a 3% band
        // just outside the hole.
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0f);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);


        // animate the chart's Y phase from 0 to 1
        val easing: TimeInterpolator = w1.b_2.a
        val chartAnimator = pieChart.u
        // ObjectAnimator finds a setPhaseY setter on the target by name, so the property string
        // must match it exactly.
        val phaseAnimator = ObjectAnimator.ofFloat(chartAnimator, "phaseY", 0f, 1f)
        phaseAnimator.interpolator = easing
        phaseAnimator.duration = 1400
        phaseAnimator.addUpdateListener(chartAnimator.a)
        phaseAnimator.start()

        val legend = pieChart.legend
        legend.a = false

        // entry label styling
        pieChart.setEntryLabelColor(Color.WHITE)
        pieChart.setEntryLabelTextSize(12f)


        // Entries go in cement, sand, aggregate order, and the colors list further down follows
        // the same order: orange, yellow, then the light blue.
        val values: ArrayList<Entry> = ArrayList<Entry>()


        values.add(PieEntry(cementPercent))
        values.add(PieEntry(sandPercent))
        values.add(PieEntry(aggregatePercent))




        // The data set is filled field by field rather than through a constructor, so every field
        // it needs must be assigned here before it is wrapped and handed to the chart.
        val me: f_2 = f_2()

        me.a = null
        me.b = null
        me.c = "DataSet"

        me.h = y1.e_2.c_2.DEFAULT
        me.i = Float.NaN
        me.j = Float.NaN
        me.d = i_2.a_2.LEFT
        me.e = true
        me.k = true
        me.l = true


        me.m = F1.c_2()
        me.n = 17f
        me.o = true


        // a and b start as null above and get fresh lists here; a is replaced again by the colors
        // list further down.
        me.a = ArrayList<Int>()
        me.b = java.util.ArrayList()
        me.a.add(Color.rgb(140, 234, 255))
        me.b.add(Color.BLACK)


        // c was set to "DataSet" above; this later string is the one that stands.
        me.c = "Mobile OS"
        // Each max/min pair starts at opposite extremes so that the first real value replaces it.
        me.q = -Float.MAX_VALUE
        me.r = Float.MAX_VALUE
        me.s = -Float.MAX_VALUE


        me.t = Float.MAX_VALUE

        me.p = values

        // track the smallest and largest slice values
        if (!values.isEmpty()) {
            me.q = -Float.MAX_VALUE
            me.r = Float.MAX_VALUE
            me.s = -Float.MAX_VALUE
            me.t = Float.MAX_VALUE

            var e: PieEntry?
            for (i in values.indices) {
                e = values[i] as PieEntry?
                if (e == null) continue
                // Only r and q are updated in this loop; s and t keep the extremes assigned just
                // above.
                val value: Float = e.c
                if (value < me.r) me.r = value
                if (value > me.q) me.q = value
            }
        }





        // u and v are overwritten further down, so only the later values stand.
        me.v = 18f;
        me.u = 0f;
        me.w = f_2.a_2.INSIDE_SLICE;
        me.x = f_2.a_2.INSIDE_SLICE;
        me.y = Color.BLACK;
        me.z = 1f;
        me.A = 75f;
        me.B = 0.3f;
        me.C = 0.4f;
        me.D = true;


        // l was set true above; this later false is the value that stands.
        me.l = false;
        me.u = F1.e_2.c(3f)
        // copy the icon offset into the existing point
        val iconsOffset = F1.c_2(40f)
        val currentOffset = me.m
        currentOffset.b = 0f
        currentOffset.c = iconsOffset.c
        me.v = F1.e_2.c(5f)







        val colors = java.util.ArrayList<Int>()

        // The index of each color matches the index of the entry added above.
        colors.add(getResources().getColor(R.color.orange))
        colors.add(getResources().getColor(R.color.yellow))
        colors.add(getResources().getColor(R.color.lightBlueButtonTextColor))

        me.a = colors



        // The single set is wrapped first in an array and then in a list, and only the list is
        // stored on finalResults.
        val dataSets: Array<C1.f_2> = arrayOf(me)


        val finalResults = z1.e_2(0)




        // Each pair is seeded at opposite extremes so the first set compared overwrites it.
        finalResults.a = -Float.MAX_VALUE
        finalResults.b = Float.MAX_VALUE
        finalResults.c = -Float.MAX_VALUE
        finalResults.d = Float.MAX_VALUE
        finalResults.e = -Float.MAX_VALUE
        finalResults.f = Float.MAX_VALUE
        finalResults.g = -Float.MAX_VALUE
        finalResults.h = Float.MAX_VALUE

        var dataSets2: ArrayList<C1.d_2> = ArrayList()
        dataSets2.add(dataSets[0])

        finalResults.i = dataSets2


        finalResults.a = -Float.MAX_VALUE
        finalResults.b = Float.MAX_VALUE

        finalResults.c = -Float.MAX_VALUE
        finalResults.d = Float.MAX_VALUE

        // With one set in the list, each comparison simply copies that set's values in.
        for (d in dataSets2) {
            if (finalResults.a < d.j()) finalResults.a = d.j()
            if (finalResults.b > d.r()) finalResults.b = d.r()

            if (finalResults.c < d.R()) finalResults.c = d.R()
            if (finalResults.d > d.i()) finalResults.d = d.i()

            if (d.Y() == i_2.a_2.LEFT) {
                if (finalResults.e < d.j()) finalResults.e = d.j()
                if (finalResults.f > d.r()) finalResults.f = d.r()
            } else {
                if (finalResults.g < d.j()) finalResults.g = d.j()
                if (finalResults.h > d.r()) finalResults.h = d.r()
            }
        }

        // e to h are reset here and recomputed per axis side below, so the first loop's writes to
        // them do not survive.
        finalResults.e = -Float.MAX_VALUE
        finalResults.f = Float.MAX_VALUE
        finalResults.g = -Float.MAX_VALUE
        finalResults.h = Float.MAX_VALUE

        var firstLeft: C1.d_2? = null
        for (ds in dataSets2) {
            if (ds.Y() === i_2.a_2.LEFT) {
                firstLeft = ds
                break
            }
        }

        // If no set matches a side, that side's pair stays at the reset extremes.
        if (firstLeft != null) {
            finalResults.e = firstLeft.j()
            finalResults.f = firstLeft.r()

            for (ds in dataSets2) {
                if (ds.Y() === i_2.a_2.LEFT) {
                    if (ds.r() < finalResults.f) finalResults.f = ds.r()
                    if (ds.j() > finalResults.e) finalResults.e = ds.j()
                }
            }
        }

        var firstRight: C1.d_2? = null
        for (ds in dataSets2) {
            if (ds.Y() === i_2.a_2.RIGHT) {
                firstRight = ds
                break
            }
        }

        if (firstRight != null) {
            finalResults.g = firstRight.j()
            finalResults.h = firstRight.r()

            for (ds in dataSets2) {
                if (ds.Y() === i_2.a_2.RIGHT) {
                    if (ds.r() < finalResults.h) finalResults.h = ds.r()
                    if (ds.j() > finalResults.g) finalResults.g = ds.j()
                }
            }
        }



        val f = A1.c_2()

        // Every set receives the same f instance, and below the same bold typeface.
        for (set in finalResults.i) {
            set.e0(f)

        }

        for (set in finalResults.i) {
            set.b()
        }


        val tf  = Typeface.DEFAULT_BOLD
        for (set in finalResults.i) {
            set.p(tf)
        }

        for (set in finalResults.i) {
            set.P()
        }


        // The data object must be fully filled before setData, since the chart is redrawn from it
        // on invalidate.
        pieChart.setData(finalResults)
        // clear any highlighted slices
        pieChart.A = null
        pieChart.setLastHighlighted(null)
        pieChart.invalidate()


        pieChart.invalidate()

    }



    /**
     * android.R.id.home is the up button enabled in onCreate; dispatching a back press makes it
     * behave like the system back key, and returning true consumes the event while other items go
     * to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


}
