// Stand-in for the Yandex ads SDK's bundled media player: a listener set and the event it hands to each listener.
package com.yandex.mobile.ads.impl

class bl0 {
    fun interface a_2<T> {
        fun invoke(listener: T)
    }
}
