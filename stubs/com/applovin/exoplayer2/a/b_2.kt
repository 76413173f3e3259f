// Stand-in for the AppLovin SDK's bundled media player: an analytics listener and its event time.
package com.applovin.exoplayer2.a

interface b_2 {
    /** An event at [eventTime] carrying one number. */
    fun a(eventTime: a_2, value: Long) {
    }

    class a_2
}
