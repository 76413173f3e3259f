// Stand-in for the AppLovin SDK's bundled media player: its analytics collector.
package com.applovin.exoplayer2.a

object a_2 {
    @JvmStatic
    fun g0(eventTime: b_2.a_2, value: Long, listener: b_2) {
        listener.a(eventTime, value)
    }
}
