// Stand-in for the Yandex ads SDK's bundled media player: a DRM session manager and its session reference.
package com.monetization.ads.exo.drm

interface g_2 {
    /** A reference to a DRM session, released when no longer needed. */
    interface b_2 {
        fun release()

        companion object {
            /** Releasing the empty reference does nothing. */
            @JvmStatic
            fun b() {
            }
        }
    }
}
