// Stand-in for the premium SDK's interstitial-skip call made before an in-app screen opens.
package com.zipoapps.premiumhelper

object d_2 {
    @JvmStatic
    fun a() {
        PremiumHelper.getInstance().n()
    }
}
