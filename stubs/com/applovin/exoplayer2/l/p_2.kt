// Stand-in for the AppLovin SDK's bundled media player: a listener set and the event it hands to each listener.
package com.applovin.exoplayer2.l

class p_2 {
    fun interface a_2<T> {
        fun invoke(listener: T)
    }
}
