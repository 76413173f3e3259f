/*
 * Handles a calculate or open click for three screens, with the action code given at construction
 * choosing the handler. For the concrete and tank screens, it reads six dimension fields and a
 * unit radio button straight from the host activity. It writes the computed text back into that
 * activity's result view, and every exit path ends with ActivityHelper.onResultShown. The concrete
 * handler also stores dry, cement, sand and aggregate volumes on the activity and then opens
 * PieChartScreen with them as extras. The third action only starts SteelWeightCalculator.
 */
package calculator.ui

import app.util.ResultFormatter
import app.util.ActivityHelper

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat

import com.apps.home.design.plan.floor.planner.R
import com.apps.home.design.plan.floor.planner.formulas.CementConcreteCalculator
import com.apps.home.design.plan.floor.planner.formulas.SteelWeightCalculator
import com.apps.home.design.plan.floor.planner.formulas.TankVolumeCalculator
import com.apps.home.design.plan.floor.planner.screens.EngineeringForumulaScreen
import com.apps.home.design.plan.floor.planner.screens.PieChartScreen
import com.zipoapps.premiumhelper.PremiumHelper

/**
 * The listener holds no state of its own; all inputs and outputs live on the activity. The
 * activity must be the type that matches the action (0 for CementConcreteCalculator, 1 for
 * TankVolumeCalculator, anything else for EngineeringForumulaScreen), or the cast in the handler
 * throws ClassCastException.
 */
class CalculatorClickListener(val activity: AppCompatActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any action value other than 0 or 1, including negatives, falls through to the steel
        // weight handler.
        when (action) {
            0 -> onCementConcreteCalculator()
            1 -> onTankVolumeCalculator()
            else -> onSteelWeightCalculator()
        }
    }

    /**
     * Validates first, then computes: the six fields are checked in order (length, length sub,
     * width, width sub, depth, depth sub), and the first empty one shows the same toast and
     * returns. isEmpty only rejects a zero-length field, so a field holding only spaces passes
     * this check.
     */
    private fun onCementConcreteCalculator() {
        val calc = activity as CementConcreteCalculator
        if (calc.lengthEdit.text.isEmpty()) {
            Toast.makeText(calc.applicationContext, calc.getString(R.string.please_enter_valid_length), Toast.LENGTH_LONG).show()
            ActivityHelper.onResultShown(calc)
            return
        }

        if (calc.lengthSubEdit.text.isEmpty()) {
            Toast.makeText(calc.applicationContext, calc.getString(R.string.please_enter_valid_length), Toast.LENGTH_LONG).show()
            ActivityHelper.onResultShown(calc)
            return
        }

        if (calc.widthEdit.text.isEmpty()) {
            Toast.makeText(calc.applicationContext, calc.getString(R.string.please_enter_valid_length), Toast.LENGTH_LONG).show()
            ActivityHelper.onResultShown(calc)
            return
        }

        if (calc.widthSubEdit.text.isEmpty()) {
            Toast.makeText(calc.applicationContext, calc.getString(R.string.please_enter_valid_length), Toast.LENGTH_LONG).show()
            ActivityHelper.onResultShown(calc)
            return
        }

        if (calc.depthEdit.text.isEmpty()) {
            Toast.makeText(calc.applicationContext, calc.getString(R.string.please_enter_valid_length), Toast.LENGTH_LONG).show()
            ActivityHelper.onResultShown(calc)
            return
        }

        if (calc.depthSubEdit.text.isEmpty()) {
            Toast.makeText(calc.applicationContext, calc.getString(R.string.please_enter_valid_length), Toast.LENGTH_LONG).show()
            ActivityHelper.onResultShown(calc)
            return
        }

        // When no unit is chosen, only a toast is shown: no result, no chart values, no screen
        // change, but onResultShown still runs below.
        if (!calc.unitSelected) {
            val msg = calc.getString(R.string.please_select_unit)
            Toast.makeText(calc.applicationContext, msg, Toast.LENGTH_LONG).show()
        } else {
            val selectedId = calc.unitRadioGroup.checkedRadioButtonId
            val radioButton: RadioButton? = calc.findViewById(selectedId)
            val feetButton: View? = calc.findViewById(R.id.radio_button_feet)
            // The checked button is matched to a unit by view identity. If it matches neither the
            // feet nor the metre button, resultText and dryVolume keep their earlier values.
            if (radioButton == feetButton) {
                // The feet path converts through the static CementConcreteCalculator.feetToMeters,
                // while the metre path below uses the activity's combinedLengthMeters. Each
                // receives the main field and its sub field as a pair of strings.
                val length = CementConcreteCalculator.feetToMeters(calc.lengthEdit.text.toString(), calc.lengthSubEdit.text.toString())
                val width = CementConcreteCalculator.feetToMeters(calc.widthEdit.text.toString(), calc.widthSubEdit.text.toString())
                val depth = CementConcreteCalculator.feetToMeters(calc.depthEdit.text.toString(), calc.depthSubEdit.text.toString())
                val volumeCubicMeters = depth * length * width
                val volumeCubicFeet = CementConcreteCalculator.roundTwoDecimals(volumeCubicMeters * 35.13)
                // The metre figure shown here is derived back from the rounded cubic-feet value,
                // not from volumeCubicMeters, so dryVolume builds on that rounded figure. Example:
                // 2.0 m³ gives 70.26 ft³, which gives 2.0 m³ again, so dryVolume is 2.0 + 1.048 =
                // 3.048.
                val volumeCubicMetersRounded = CementConcreteCalculator.roundTwoDecimals(volumeCubicFeet / 35.13)
                // Dry volume: wet volume plus 52.4 %
                calc.dryVolume = volumeCubicMetersRounded + volumeCubicMetersRounded * 0.524
                val volumeTitle = calc.getString(R.string.Volumevalue)
                val requirementTitle = calc.getString(R.string.requirement)
                val resultValue = "$volumeTitle: $volumeCubicFeet Cubic feet (ft³) \n$volumeCubicMetersRounded cubic meter (m³) \n$requirementTitle: ${calc.dryVolume} cubic meter (m³)"
                calc.resultText.text = resultValue
                Toast.makeText(calc, calc.resultText.text, Toast.LENGTH_SHORT).show()
            }

            // The metre button is looked up after the feet branch has run and is compared with the
            // same checked button, so at most one branch writes the result when the two ids name
            // different views.
            val meterButton: View? = calc.findViewById(R.id.radio_button_meter)
            if (radioButton == meterButton) {
                val length = calc.combinedLengthMeters(calc.lengthEdit.text.toString(), calc.lengthSubEdit.text.toString())
                val width = calc.combinedLengthMeters(calc.widthEdit.text.toString(), calc.widthSubEdit.text.toString())
                val depth = calc.combinedLengthMeters(calc.depthEdit.text.toString(), calc.depthSubEdit.text.toString())
                // Here the metre volume is rounded first and the cubic-feet value comes from it.
                // dryVolume is not rounded, so it can show many decimals in the result text.
                val volumeCubicMeters = CementConcreteCalculator.roundTwoDecimals(depth * length * width)
                val volumeCubicFeet = CementConcreteCalculator.roundTwoDecimals(volumeCubicMeters * 35.13)
                calc.dryVolume = volumeCubicMeters + volumeCubicMeters * 0.524
                val volumeTitle = calc.getString(R.string.Volumevalue)
                val requirementTitle = calc.getString(R.string.requirement)
                val resultValue = "$volumeTitle: $volumeCubicFeet Cubic feet (ft³) \n$volumeCubicMeters cubic meter (m³) \n$requirementTitle: ${calc.dryVolume} cubic meter (m³)"
                calc.resultText.text = resultValue
                Toast.makeText(calc, calc.resultText.text, Toast.LENGTH_SHORT).show()
            }

            //For Charts: split the dry volume by the selected mix ratio
            val selectedItemPosition = calc.spinner.selectedItemPosition
            // Each spinner position splits dryVolume into three parts whose factors sum to about 1
            // (for example 0.181818 + 0.272727 + 0.545454 = 0.999999). With dryVolume 3.048,
            // position 2 gives cement 0.3048, sand 0.9144 and aggregate 1.8288. A position outside
            // 0 to 3 leaves the three fields holding whatever values they had before.
            if (selectedItemPosition == 0) {
                calc.cementVolume = 0.181818 * calc.dryVolume
                calc.sandVolume = 0.272727 * calc.dryVolume
                calc.aggregateVolume = calc.dryVolume * 0.545454
            }
            if (selectedItemPosition == 1) {
                calc.cementVolume = 0.14285 * calc.dryVolume
                calc.sandVolume = 0.28571 * calc.dryVolume
                calc.aggregateVolume = calc.dryVolume * 0.571428
            }
            if (selectedItemPosition == 2) {
                calc.cementVolume = 0.100 * calc.dryVolume
                calc.sandVolume = 0.300 * calc.dryVolume
                calc.aggregateVolume = calc.dryVolume * 0.600
            }
            if (selectedItemPosition == 3) {
                calc.cementVolume = 0.0769230 * calc.dryVolume
                calc.sandVolume = 0.3076923 * calc.dryVolume
                calc.aggregateVolume = calc.dryVolume * 0.6153846
            }

            // For Intent / screen

            val intent = Intent(calc, PieChartScreen::class.java)
            // The chart screen is started on every click that gets past the unit check, even when
            // neither unit branch ran. In that case it receives the earlier result text as
            // "heading" and the earlier volumes.
            val extras = Bundle()

            extras.putDouble("Aggregate", calc.aggregateVolume)
            extras.putDouble("Cement", calc.cementVolume)
            extras.putDouble("Sand", calc.sandVolume)
            extras.putString("heading", calc.resultText.text.toString())
            extras.putString("SourceScreen", "CementConcreteCalculator")
            intent.putExtras(extras)
            calc.startActivity(intent)
        }
        // The concrete and tank handlers call onResultShown on each path out, whether validation
        // failed, no unit was chosen, or a result was shown.
        ActivityHelper.onResultShown(calc)
    }

    /**
     * Uses the same six-field validation and toast as the concrete handler, then writes a
     * formatted result into resultText. It opens no other screen and stores no values on the
     * activity.
     */
    private fun onTankVolumeCalculator() {
        val calc = activity as TankVolumeCalculator
        if (calc.lengthEdit.text.isEmpty()) {
            Toast.makeText(calc.applicationContext, calc.getString(R.string.please_enter_valid_length), Toast.LENGTH_LONG).show()
            ActivityHelper.onResultShown(calc)
            return
        }
        if (calc.lengthSubEdit.text.isEmpty()) {
            Toast.makeText(calc.applicationContext, calc.getString(R.string.please_enter_valid_length), Toast.LENGTH_LONG).show()
            ActivityHelper.onResultShown(calc)
            return
        }
        if (calc.widthEdit.text.isEmpty()) {
            Toast.makeText(calc.applicationContext, calc.getString(R.string.please_enter_valid_length), Toast.LENGTH_LONG).show()
            ActivityHelper.onResultShown(calc)
            return
        }
        if (calc.widthSubEdit.text.isEmpty()) {
            Toast.makeText(calc.applicationContext, calc.getString(R.string.please_enter_valid_length), Toast.LENGTH_LONG).show()
            ActivityHelper.onResultShown(calc)
            return
        }
        if (calc.depthEdit.text.isEmpty()) {
            Toast.makeText(calc.applicationContext, calc.getString(R.string.please_enter_valid_length), Toast.LENGTH_LONG).show()
            ActivityHelper.onResultShown(calc)
            return
        }
        if (calc.depthSubEdit.text.isEmpty()) {
            Toast.makeText(calc.applicationContext, calc.getString(R.string.please_enter_valid_length), Toast.LENGTH_LONG).show()
            ActivityHelper.onResultShown(calc)
            return
        }

        // Unlike the concrete screen, this one reads its unit flag from unitChosen and its buttons
        // from rd_ft and rd_m.
        if (!calc.unitChosen) {
            val msg = calc.getString(R.string.please_select_unit)
            Toast.makeText(calc.applicationContext, msg, Toast.LENGTH_LONG).show()
        } else {
            val selectedId = calc.unitRadioGroup.checkedRadioButtonId
            val radioButton: RadioButton? = calc.findViewById(selectedId)
            val feetButton: View? = calc.findViewById(R.id.rd_ft)

            if (radioButton == feetButton) {
                val length = calc.parseFeetAndInches(calc.lengthEdit.text.toString(), calc.lengthSubEdit.text.toString())
                val width = calc.parseFeetAndInches(calc.widthEdit.text.toString(), calc.widthSubEdit.text.toString())
                val depth = calc.parseFeetAndInches(calc.depthEdit.text.toString(), calc.depthSubEdit.text.toString())
                // In the feet branch the product is in cubic feet and is divided by 35.3147 to get
                // cubic metres. Example: 100 ft³ gives about 2.832 m³ and about 2831.7 litres,
                // which the toInt calls below truncate to 2, 100 and 2831.
                val volume = length * width * depth
                val volumeMeters = volume / 35.3147
                val volumeLitre = volumeMeters * 1000

                val resultLabel = calc.getString(R.string.result)
                val volumeCmLabel = calc.getString(R.string.volume_cm)
                val volumeLabel = calc.getString(R.string.volumelabel)

                // ResultFormatter.formatLine starts the text with the metre value, and the appends
                // add the feet and litre figures. Every number goes through toInt, so fractions
                // are dropped rather than rounded.
                val spannableString = ResultFormatter.formatLine(volumeMeters.toInt(), "\n                    ", resultLabel, " : ", " m³ | ")
                spannableString.append(volume.toInt())
                spannableString.append(" ft³\n                    ")
                spannableString.append(volumeCmLabel)
                spannableString.append(" : ")
                spannableString.append(volume.toInt())
                spannableString.append(" ft³\n                    ")
                spannableString.append(volumeLabel)
                spannableString.append(" : ")
                spannableString.append(volumeLitre.toInt())
                spannableString.append(" lt\n                    ")

                // The text is parsed as HTML in legacy mode. Plain newlines and runs of spaces in
                // the appended text are treated as HTML whitespace, not as line breaks, unless the
                // formatter's output supplies markup.
                calc.resultText.text = HtmlCompat.fromHtml(spannableString.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            val meterButton: View? = calc.findViewById(R.id.rd_m)

            // The metre branch treats the product as cubic metres and multiplies it by 35.3147 for
            // cubic feet and by 1000 for litres. Example: 2.5 m³ gives about 88.29 ft³ and 2500
            // litres, shown as 2, 88 and 2500 after truncation.
            if (radioButton == meterButton) {
                val length = calc.parseFeetAndInches(calc.lengthEdit.text.toString(), calc.lengthSubEdit.text.toString())
                val width = calc.parseFeetAndInches(calc.widthEdit.text.toString(), calc.widthSubEdit.text.toString())
                val depth = calc.parseFeetAndInches(calc.depthEdit.text.toString(), calc.depthSubEdit.text.toString())
                val volume = length * width * depth
                val feetCube = volume * 35.3147
                val volumeLitre = volume * 1000

                val resultLabel = calc.getString(R.string.result)
                val volumeCmLabel = calc.getString(R.string.volume_cm)
                val volumeLabel = calc.getString(R.string.volumelabel)

                val spannableString = ResultFormatter.formatLine(volume.toInt(), "\n                    ", resultLabel, " : ", " m³ | ")
                spannableString.append(feetCube.toInt())
                spannableString.append(" ft³\n                    ")
                spannableString.append(volumeCmLabel)
                spannableString.append(" : ")
                spannableString.append(feetCube.toInt())
                spannableString.append(" ft³\n                    ")
                spannableString.append(volumeLabel)
                spannableString.append(" : ")
                spannableString.append(volumeLitre.toInt())
                spannableString.append(" lt\n                    ")

                calc.resultText.text = HtmlCompat.fromHtml(spannableString.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
        // Runs after both unit branches or after the missing-unit toast, so it is reached on every
        // path that passes field validation.
        ActivityHelper.onResultShown(calc)
    }

    /**
     * No input is validated here, and onResultShown is not called on this path.
     */
    private fun onSteelWeightCalculator() {
        val screen = activity as EngineeringForumulaScreen
        // The call with the "calculator_opened" string is made before the steel weight screen is
        // started, on every click that reaches this handler.
        PremiumHelper.getInstance().j.q("calculator_opened")
        screen.startActivity(Intent(screen, SteelWeightCalculator::class.java))
    }
}
