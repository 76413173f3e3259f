// Stand-in for the ad network's interstitial call (ad services are not rebuilt here): no ad is shown.
package ads

import android.app.Activity

object InterstitialHelper {
    @JvmStatic
    fun show(activity: Activity, placement: String, delay: Int) {
    }
}
