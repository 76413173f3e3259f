// Stand-in for the Firebase Remote Config SDK's fetch handler; its server answers from the values held here.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.common.util.Clock
import com.google.firebase.installations.FirebaseInstallations
import java.util.Date
import java.util.concurrent.Executor

class a_2(
    @JvmField val a: FirebaseInstallations,
    @JvmField val c: Executor,
    @JvmField val d: Clock,
    @JvmField val h: b_2,
    private val values: Map<String, String>
) {
    /** One fetch's answer: its status (0 fetched from the server, 2 the cache still valid), the configs and their version. */
    class a_3(val status: Int, val configs: Map<String, String>?, val templateVersion: String?)

    /** The server's answer for one installation at [time]. */
    fun fetchFromServer(installationId: String, installationToken: String, time: Date): a_3 =
        a_3(0, HashMap(values), null)
}
