// Stand-in for the Yandex ads SDK's bundled media player: its analytics collector.
package com.yandex.mobile.ads.impl

object zu {
    @JvmStatic
    fun L(eventTime: ua.a_2, loadInfo: fl0, mediaData: hp0, listener: ua) {
        listener.a(eventTime, loadInfo, mediaData)
    }
}
