/*
 * Dispatches one click to one of seven behaviours, picked by the integer kind fixed at
 * construction, and casts the stored target to the type that behaviour needs. Kinds 4 and 5 check
 * six text fields and the unit radio group, then compute a box volume and write it to the target's
 * result view. The other kinds close a panel, turn on error logging in a store, finish a rating
 * dialog, call into a purchase screen or open another calculator. Only target and kind are kept,
 * so one instance serves one view and one behaviour.
 */
package app.clicks

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import app.util.ActivityHelper
import app.util.ResultFormatter
import com.apps.home.design.plan.floor.planner.R
import com.apps.home.design.plan.floor.planner.formulas.AsphaltCalculator
import com.apps.home.design.plan.floor.planner.formulas.CementConcreteCalculator
import com.apps.home.design.plan.floor.planner.formulas.ExcavationCalculator
import com.apps.home.design.plan.floor.planner.screens.EngineeringForumulaScreen
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import kotlinx.coroutines.launch

/** Routes the lambda click listeners for this group. */
class ClickRouter(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    /**
     * The clicked view is ignored. If kind and target were paired wrongly, the cast in the chosen
     * branch throws ClassCastException.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as ErrorLogPanel).run { closeAction.invoke() }
            // copy replaces only errorLogEnabled and keeps every other field of the current state.
            1 -> (target as ErrorLogScreen).run { store.setState(store.state.copy(errorLogEnabled = true)) }
            2 -> {
                val dialog = target as RateBarDialog
                val activity = dialog.requireActivity()
                // This is false both when the dialog has no arguments and when the key is absent.
                val isDialogShown = dialog.arguments?.getBoolean("rate_source", false) ?: false
                // The coroutine runs in the activity's lifecycleScope, so it keeps going after the
                // dialog is dismissed below and is cancelled only when the activity is destroyed.
                activity.lifecycleScope.launch {
                    rateUsPositive(isDialogShown, activity)
                }
                PremiumHelper.getInstance().h.n("positive")
                dialog.b(5, "rate")
                PremiumHelper.getInstance().j.q("Rate_us_positive")
                dialog.d = true
                // The state-loss variant lets the dismiss go ahead even after the host has saved
                // its instance state.
                dialog.dismissAllowingStateLoss()
            }
            3 -> (target as StartLikeProActivity).p()
            4 -> (target as AsphaltCalculator).run {
                // All six fields must be non-empty, so an inches part of zero has to be typed as
                // 0. Any single empty field leads to the generic validation toast.
                if (!lengthEdit.text.isEmpty() && !lengthSubEdit.text.isEmpty() && !widthEdit.text.isEmpty() &&
                    !widthSubEdit.text.isEmpty() && !depthEdit.text.isEmpty() && !depthSubEdit.text.isEmpty()
                ) {
                    if (unitSelected) {
                        val ch = findViewById<RadioButton>(unitRadioGroup.checkedRadioButtonId)
                        // If nothing is checked, checkedRadioButtonId gives no view, so ch matches
                        // neither unit branch and no result is written.
                        if (ch == findViewById<RadioButton>(R.id.rb_imperial)) {
                            val l = parseFeetAndInches(lengthEdit.text.toString(), lengthSubEdit.text.toString())
                            val w = parseFeetAndInches(widthEdit.text.toString(), widthSubEdit.text.toString())
                            val h = parseFeetAndInches(depthEdit.text.toString(), depthSubEdit.text.toString())
                            // Example: a product of 100 ft³ gives 2.83168 m³, weight 2.83168 ×
                            // 2322 = 6575.16 and 6.575 tons.
                            val volumeFt3 = l * w * h
                            val volumeM3 = volumeFt3 * 0.0283168
                            val weight = 2322 * volumeM3
                            val weightInTons = weight / 1000
                            val weightLabel = getString(R.string.weight_kg)
                            val weightTonLabel = getString(R.string.weight_ton)
                            val volumeFt3Label = getString(R.string.in_ft3)
                            // The text is parsed as HTML, so the newlines and indentation collapse
                            // into single spaces instead of forming separate lines.
                            val sb = StringBuilder("\n                    ")
                            sb.append(volumeFt3Label).append(" : ")
                            sb.append(volumeM3).append(" m³ & ").append(volumeFt3)
                            sb.append(" ft³\n                    ")
                            sb.append(weightLabel).append(" : ")
                            sb.append(weight)
                            sb.append("\n                    ", weightTonLabel, " : ")
                            sb.append(weightInTons).append("\n                    ")
                            // The doubles are appended without rounding, so the result can show
                            // many decimal places.
                            resultText.setText(HtmlCompat.fromHtml(sb.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY))
                        }
                        if (ch == findViewById<RadioButton>(R.id.rb_metric)) {
                            val l = parseFeetAndInches(lengthEdit.text.toString(), lengthSubEdit.text.toString())
                            val w = parseFeetAndInches(widthEdit.text.toString(), widthSubEdit.text.toString())
                            val h = parseFeetAndInches(depthEdit.text.toString(), depthSubEdit.text.toString())
                            // In this branch the product is taken as m³ directly. For example, 2
                            // m³ gives 70.6294 ft³, weight 4644 and 4.644 tons.
                            val volumeM3 = l * w * h
                            val volumeFt3 = volumeM3 * 35.3147
                            val weight = volumeM3 * 2322
                            val weightInTons = weight / 1000
                            val weightLabel = getString(R.string.weight_kg)
                            val weightTonLabel = getString(R.string.weight_ton)
                            val volumeFt3Label = getString(R.string.in_ft3)
                            val sb = StringBuilder("\n                    ")
                            sb.append(volumeFt3Label).append(" : ")
                            sb.append(volumeM3).append(" m³ & ").append(volumeFt3)
                            sb.append(" ft³\n                    ")
                            sb.append(weightLabel).append(" : ")
                            sb.append(weight)
                            sb.append("\n                    ", weightTonLabel, " : ")
                            sb.append(weightInTons).append("\n                    ")
                            resultText.setText(HtmlCompat.fromHtml(sb.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY))
                        }
                        // This runs whenever unitSelected is true, even if neither radio
                        // comparison above matched.
                        ActivityHelper.recordCalculation(this)
                    } else {
                        // unitSelected being false short-circuits before any parsing, so an
                        // unselected unit never reaches the arithmetic.
                        val selectError = getString(R.string.select_unit)
                        Toast.makeText(applicationContext, selectError, Toast.LENGTH_LONG).show()
                    }
                } else {
                    val validError = getString(R.string.valid_error)
                    Toast.makeText(applicationContext, validError, Toast.LENGTH_LONG).show()
                }
            }
            5 -> (target as ExcavationCalculator).run {
                if (!lengthFeetInput.text.isEmpty() && !lengthInchesInput.text.isEmpty() &&
                    !widthFeetInput.text.isEmpty() && !widthInchesInput.text.isEmpty() &&
                    !depthFeetInput.text.isEmpty() && !depthInchesInput.text.isEmpty()
                ) {
                    if (unitSelected) {
                        val ch = findViewById<RadioButton>(unitGroup.checkedRadioButtonId)
                        if (ch == findViewById<RadioButton>(R.id.radio_button_feet)) {
                            val l = joinFeetInches(lengthFeetInput.text.toString(), lengthInchesInput.text.toString())
                            val w = joinFeetInches(widthFeetInput.text.toString(), widthInchesInput.text.toString())
                            val h = joinFeetInches(depthFeetInput.text.toString(), depthInchesInput.text.toString())
                            // Example: 10 × 10 × 3 gives 300 ft³, which becomes 8.49504 m³ and is
                            // shown as 8 after toInt truncates.
                            val resultFt3 = l * w * h
                            val resultM3 = resultFt3 * 0.0283168
                            val volumeFt3Label = getString(R.string.in_ft3)
                            // Both numbers are truncated toward zero, not rounded, before they are
                            // shown. The m³ part is appended to whatever format returns.
                            resultText.text = ResultFormatter.format(
                                resultFt3.toInt(),
                                " ",
                                volumeFt3Label,
                                ":  ",
                                "  ft³ & ",
                            ).append(resultM3.toInt()).append(" m³  ").toString()
                        }
                        if (ch == findViewById<RadioButton>(R.id.radio_button_meter)) {
                            val l = joinFeetInches(lengthFeetInput.text.toString(), lengthInchesInput.text.toString())
                            val w = joinFeetInches(widthFeetInput.text.toString(), widthInchesInput.text.toString())
                            val h = joinFeetInches(depthFeetInput.text.toString(), depthInchesInput.text.toString())
                            val resultM3 = l * w * h
                            // Example: 1.5 m³ gives 52.97 ft³, which is displayed as 1 m³ and 52
                            // ft³.
                            val resultFt3 = resultM3 * 35.3147
                            val volumeFt3Label = getString(R.string.in_ft3)
                            resultText.text = ResultFormatter.format(
                                resultM3.toInt(),
                                " ",
                                volumeFt3Label,
                                ":  ",
                                " m³ & ",
                            ).append(resultFt3.toInt()).append("  ft³ ").toString()
                        }
                        // As in the asphalt branch, this is recorded once per click whenever a
                        // unit flag is set.
                        ActivityHelper.recordCalculation(this)
                    } else {
                        val selectError = getString(R.string.select_unit)
                        Toast.makeText(applicationContext, selectError, Toast.LENGTH_LONG).show()
                    }
                } else {
                    // One toast covers any empty field; it does not say which field is missing.
                    val validError = getString(R.string.valid_error)
                    Toast.makeText(applicationContext, validError, Toast.LENGTH_LONG).show()
                }
            }
            else -> (target as EngineeringForumulaScreen).run {
                // The event is sent before the explicit intent starts CementConcreteCalculator, so
                // it is logged even if the launch then fails.
                PremiumHelper.getInstance().j.q("calculator_opened")
                startActivity(Intent(this, CementConcreteCalculator::class.java))
            }
        }
    }
}
