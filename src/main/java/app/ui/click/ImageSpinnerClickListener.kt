package app.ui.click

import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.util.ActivityHelper
import com.apps.home.design.plan.floor.planner.R
import com.apps.home.design.plan.floor.planner.formulas.CementConcreteCalculator
import com.apps.home.design.plan.floor.planner.formulas.SteelWeightCalculator
import java.util.Locale

/** Kind 2 opens the concrete screen's mix-ratio list; kind 3 is the steel weight Calculate button. */
class ImageSpinnerClickListener(val activity: AppCompatActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            2 -> (activity as CementConcreteCalculator).spinner.performClick()
            3 -> onSteelWeightCalculator()
        }
    }

    private fun onSteelWeightCalculator() {
        val calc = activity as SteelWeightCalculator
        if (calc.lengthFeetInput.text.isEmpty() || calc.lengthInchInput.text.isEmpty() ||
            calc.diameterInput.text.isEmpty() || calc.diameterDecimalsInput.text.isEmpty()
        ) {
            Toast.makeText(calc.applicationContext, calc.getString(R.string.please_enter_valid_length), Toast.LENGTH_LONG).show()
        } else if (!calc.unitChosen) {
            Toast.makeText(calc.applicationContext, calc.getString(R.string.please_select_unit), Toast.LENGTH_LONG).show()
        } else {
            val radioButton: RadioButton? = calc.findViewById(calc.unitRadioGroup.checkedRadioButtonId)
            val length = calc.parseFeetAndInches(calc.lengthFeetInput.text.toString(), calc.lengthInchInput.text.toString())
            // The second row is the bar diameter in mm, whichever unit the length is in, with its
            // decimals in the second field.
            val diameter = "${calc.diameterInput.text}.${calc.diameterDecimalsInput.text}".toDouble()
            val lengthMeters = if (radioButton == calc.findViewById<View>(R.id.rd_ft)) length * 0.3048 else length
            // Bar weight D² / 162 kg per metre: a 12 mm bar 10 m long weighs about 8.89 kg.
            val weight = diameter * diameter / 162 * lengthMeters
            calc.resultText.text = calc.getString(R.string.weight_kg) + " : " + String.format(Locale.US, "%.2f", weight)
        }
        ActivityHelper.onResultShown(calc)
    }
}
