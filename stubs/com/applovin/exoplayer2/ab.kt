// Stand-in for one of the AppLovin media player's bundled values.
package com.applovin.exoplayer2

import android.os.Bundle

class ab {
    class c_2(val bundle: Bundle) : g_2 {
        companion object {
            @JvmStatic
            fun b(bundle: Bundle): c_2 = c_2(Bundle(bundle))
        }
    }
}
