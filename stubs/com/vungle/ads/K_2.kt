// Stand-in for the Vungle ads SDK's ad object and its click handler (the ad network is not rebuilt).
package com.vungle.ads

import android.view.View

class K_2 {
    companion object {
        /** Receives a click on the ad's view; the stand-in has no ad to open. */
        @JvmStatic
        fun e(ad: K_2, v: View?) {
        }
    }
}
