// Stand-in for the AppLovin SDK's bundled media player: a value that is restored from a Bundle.
package com.applovin.exoplayer2

import android.os.Bundle

interface g_2 {
    /** Restores a value from a Bundle. */
    interface a_2<T : g_2> {
        fun fromBundle(bundle: Bundle): T
    }
}
