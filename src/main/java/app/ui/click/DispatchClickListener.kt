package app.ui.click

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.apps.home.design.plan.floor.planner.R
import com.apps.home.design.plan.floor.planner.formulas.BrickMasonryCalculator
import com.apps.home.design.plan.floor.planner.formulas.PlasteringCalculator
import com.apps.home.design.plan.floor.planner.screens.EngineeringForumulaScreen
import com.vungle.ads.K_2
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import app.util.ActivityHelper
import kotlinx.coroutines.launch
import relaunch.startPurchase

/**
 * One listener type serves several screens. `action` decides the branch and which type `target`
 * must be, so a mismatched pair throws ClassCastException on the first click.
 */
class DispatchClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> (target as com.zipoapps.premiumhelper.ui.rate.e_2).dismissAllowingStateLoss()
            1 -> {
                val premiumActivity = target as RelaunchPremiumActivity
                val relaunchConfiguration = premiumActivity.k
                // The purchase starts only once the relaunch configuration is loaded. Until then
                // the click does nothing at all.
                if (relaunchConfiguration != null) {
                    // The purchase start is logged before the coroutine runs, so it is recorded
                    // even if the purchase then fails.
                    premiumActivity.premiumHelper.j.logPurchaseStarted(
                        premiumActivity.source,
                        relaunchConfiguration.sku
                    )
                    // Runs in the activity's lifecycle scope, so it is cancelled if the activity
                    // is destroyed.
                    premiumActivity.lifecycleScope.launch { startPurchase(premiumActivity) }
                }
            }
            2 -> K_2.e(target as K_2, v)
            3 -> IntegrationInspectorActivity.d(target as IntegrationInspectorActivity, v)
            4 -> {
                val brickCalculator = target as BrickMasonryCalculator

                // Checks run in a fixed order: all seven fields must be non-empty, then a unit
                // must be chosen, then the partition field. Each failure shows its own message and
                // skips the calculation.
                if (!brickCalculator.lengthEdit.text.isEmpty() &&
                    !brickCalculator.lengthSubEdit.text.isEmpty() &&
                    !brickCalculator.brickTextWidth.text.isEmpty() &&
                    !brickCalculator.brickTextHeight.text.isEmpty() &&
                    !brickCalculator.brickTextlength.text.isEmpty() &&
                    !brickCalculator.depthEdit.text.isEmpty() &&
                    !brickCalculator.depthSubEdit.text.isEmpty()
                ) {

                    if (brickCalculator.unitSelected) {
                        // This is an exact, case-sensitive string match. Only this wall type needs
                        // the extra field.
                        if (brickCalculator.wallType == "Other Partition") {
                            if (!brickCalculator.textFieldForOtherpartition.text.isEmpty()) {
                                brickCalculator.calculateFromInputs()
                            } else {
                                Toast.makeText(brickCalculator.applicationContext, brickCalculator.getString(2131886561), Toast.LENGTH_LONG).show()
                            }
                        } else {
                            brickCalculator.calculateFromInputs()
                        }
                    } else {
                        Toast.makeText(brickCalculator.applicationContext, brickCalculator.getString(2131886562), Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(brickCalculator.applicationContext, brickCalculator.getString(2131886558), Toast.LENGTH_LONG).show()
                }

            }
            5 -> {
                val plasterCalculator = target as PlasteringCalculator
                // The plaster screen needs only these four fields. Any empty one stops the
                // calculation.
                if (plasterCalculator.lengthEdit.text.isEmpty() || plasterCalculator.lengthSubEdit.text.isEmpty() || plasterCalculator.depthEdit.text.isEmpty() || plasterCalculator.depthSubEdit.text.isEmpty()) {
                    Toast.makeText(plasterCalculator.applicationContext, plasterCalculator.getString(2131886558), Toast.LENGTH_LONG).show()
                } else {
                    if (!plasterCalculator.unitChosen) {
                        Toast.makeText(plasterCalculator.applicationContext, plasterCalculator.getString(2131886562), Toast.LENGTH_LONG).show()
                    } else {
                        val unitRadioGroup: RadioGroup = plasterCalculator.unitRadioGroup
                        val selectedButton: RadioButton? = plasterCalculator.findViewById(unitRadioGroup.checkedRadioButtonId)
                        val meterButton: View? = plasterCalculator.findViewById(R.id.rd_m)
                        var length: Double
                        var width: Double

                        // Views are compared by identity. If neither the meter nor the feet button
                        // is the checked one, length and width stay 0.0.
                        if (selectedButton == meterButton) {
                            // Metres plus centimetres
                            length = plasterCalculator.lengthEdit.text.toString().toDouble() +
                                plasterCalculator.lengthSubEdit.text.toString().toDouble() / 100
                            width = plasterCalculator.depthEdit.text.toString().toDouble() +
                                plasterCalculator.depthSubEdit.text.toString().toDouble() / 100
                        }else{
                            length=0.0
                            width=0.0
                        }

                        // This runs after the meter check and overwrites its values when feet is
                        // checked.
                        if (selectedButton == plasterCalculator.findViewById<View>(R.id.rd_ft)) {
                            length = plasterCalculator.combineFeetInches(
                                plasterCalculator.lengthEdit.text.toString(),
                                plasterCalculator.lengthSubEdit.text.toString()
                            )
                            width = plasterCalculator.combineFeetInches(
                                plasterCalculator.depthEdit.text.toString(),
                                plasterCalculator.depthSubEdit.text.toString()
                            )
                        }

                        // Spinner positions 0 to 3 map to the first argument 3 to 6, so position 2
                        // passes 5. Any other position calculates nothing.
                        when (plasterCalculator.spinner.selectedItemPosition) {
                            0 -> {
                                plasterCalculator.calculatePlaster(
                                    3,
                                    length.toString(),
                                    width.toString()
                                )
                            }

                            1 -> {
                                plasterCalculator.calculatePlaster(
                                    4,
                                    length.toString(),
                                    width.toString()
                                )
                            }

                            2 -> {
                                plasterCalculator.calculatePlaster(
                                    5,
                                    length.toString(),
                                    width.toString()
                                )
                            }

                            3 -> {
                                plasterCalculator.calculatePlaster(
                                    6,
                                    length.toString(),
                                    width.toString()
                                )
                            }

                        }
                    }
                }
                // The keyboard is hidden after every click here, including ones that failed
                // validation.
                ActivityHelper.hideKeyboard(plasterCalculator)

            }

            else -> {
                // Every action other than 0 to 5 lands here, so `target` must be this screen.
                val screen = target as EngineeringForumulaScreen


                // The event is sent before the activity starts.
                com.zipoapps.premiumhelper.e_2.a_2.a().j.sendEvent("calculator_opened")

                val intent = Intent(
                    screen,
                    PlasteringCalculator::class.java
                )
                screen.startActivity(intent)
            }
        }
    }
}
