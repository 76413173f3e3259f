package app.ui.click

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.apps.home.design.plan.floor.planner.formulas.BrickMasonryCalculator
import com.apps.home.design.plan.floor.planner.formulas.PlasteringCalculator

/** The arrow image beside a calculator's second spinner opens that spinner's list. */
class GridCardListener(val activity: AppCompatActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> (activity as BrickMasonryCalculator).spinner2.performClick()
            4 -> (activity as PlasteringCalculator).spinner2.performClick()
        }
    }
}
