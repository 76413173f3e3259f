// Stand-in for the Firebase Remote Config SDK's fetch metadata, kept in the SDK's preferences.
package com.google.firebase.remoteconfig.internal

import android.content.SharedPreferences
import java.util.Date

class b_2(@JvmField val a: SharedPreferences) {
    /** The backoff state: no fetch may start before [b]. */
    class a_2(@JvmField val b: Date)

    fun a(): a_2 = a_2(Date(a.getLong("backoff_end_time_in_millis", -1L)))

    companion object {
        /** The last fetch time read when there was no fetch yet. */
        @JvmField
        val d = Date(-1L)
    }
}
