package calculator.ui

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import com.apps.home.design.plan.floor.planner.formulas.BrickMasonryCalculator

/**
 * Keeps the brick screen's chosen wall type and shows [layout] (the thickness row) only for
 * "Other Partition".
 */
class SpinnerSelectionListener(val activity: AppCompatActivity, val layout: View) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val item = parent.getItemAtPosition(position).toString()
        if (activity is BrickMasonryCalculator) activity.wallType = item
        layout.visibility = if (item == "Other Partition") View.VISIBLE else View.GONE
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
