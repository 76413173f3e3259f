// Stand-in for the AppLovin media player's log helper.
package com.applovin.exoplayer2.l

import android.util.Log

object q_2 {
    @JvmStatic
    fun c(message: String?, tag: String) {
        Log.w(tag, message.toString())
    }
}
