// Stand-in for the Yandex ads SDK's bundled media player: an analytics listener and its event time.
package com.yandex.mobile.ads.impl

interface ua {
    /** A load event at [eventTime], with what was loaded. */
    fun a(eventTime: a_2, loadInfo: fl0, mediaData: hp0) {
    }

    class a_2
}
