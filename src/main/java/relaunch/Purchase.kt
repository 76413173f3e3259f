package relaunch

import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity

/** Buys the relaunch offer; the screen closes once billing answers that it is paid. */
suspend fun startPurchase(activity: RelaunchPremiumActivity) {
    val offer = activity.k ?: return
    if (activity.premiumHelper.purchase(activity, offer.sku)) {
        activity.finish()
    }
}
