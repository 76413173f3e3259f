// Stand-in for one of the AppLovin media player's bundled values.
package com.applovin.exoplayer2

import android.os.Bundle

class am(val bundle: Bundle) : g_2 {
    companion object {
        @JvmStatic
        fun b(bundle: Bundle): am = am(Bundle(bundle))
    }
}
