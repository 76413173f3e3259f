// Stand-in for the Yandex ads SDK's bundled media player: DRM session events and their dispatcher.
package com.monetization.ads.exo.drm

interface f_2 {
    /** Hands DRM session events to listeners; the stand-in has none. */
    open class a_2 {
        open fun c() {
        }
    }
}
