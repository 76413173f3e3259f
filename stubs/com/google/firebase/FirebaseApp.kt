// Stand-in for the Firebase core SDK's app instance (no real Firebase on the class path).
package com.google.firebase

import android.util.Base64

class FirebaseApp(val name: String) {
    /** Keeps the stored data of apps with different names apart. */
    val persistenceKey: String
        get() = Base64.encodeToString(name.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

    /** The stand-in has no delete(), so an app is never deleted. */
    fun checkNotDeleted() {
    }
}
