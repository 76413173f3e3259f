package app.ui.click

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.apps.home.design.plan.floor.planner.formulas.BrickMasonryCalculator
import com.apps.home.design.plan.floor.planner.formulas.PlasteringCalculator

/** The arrow image beside a calculator's first spinner opens that spinner's list. */
class FormulaCardListener(val activity: AppCompatActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> (activity as BrickMasonryCalculator).spinner.performClick()
            3 -> (activity as PlasteringCalculator).spinner.performClick()
        }
    }
}
