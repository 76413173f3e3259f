// Stand-in for the Firebase Cloud Messaging SDK's entry class (push service; no real Firebase on the class path).
package com.google.firebase.messaging

import android.content.Context
import com.google.firebase.FirebaseApp

class FirebaseMessaging(@JvmField val a: FirebaseApp, @JvmField val d: Context) {
    /** The app's version, stored beside each token. */
    @JvmField
    val k = AppVersion(d)

    class AppVersion(private val context: Context) {
        fun a(): String = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toString()
    }

    companion object {
        private var store: a_2? = null

        /** The token store of the app, one per process. */
        @JvmStatic
        @Synchronized
        fun c(context: Context): a_2 =
            store?.takeIf { it.context === context.applicationContext } ?: a_2(context.applicationContext).also { store = it }
    }
}
