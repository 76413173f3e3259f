// Stand-in for the premium SDK's accessor class: `e_2.a_2.a()` hands out the one PremiumHelper.
package com.zipoapps.premiumhelper

class e_2 {
    companion object a_2 {
        fun a(): PremiumHelper = PremiumHelper.getInstance()
    }
}
