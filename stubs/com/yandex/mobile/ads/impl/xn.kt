// Stand-in for the Yandex ads SDK's bundled media player: an action on one value.
package com.yandex.mobile.ads.impl

fun interface xn {
    fun close(o: Any)
}
