// Stand-in for the AppLovin SDK's mediation adapter wrapper: only its log tag is read.
package com.applovin.impl.mediation

class g_2(private val tag: String) {
    companion object {
        @JvmStatic
        fun b(adapter: g_2): String = adapter.tag
    }
}
