// Stand-in for Firebase's data-transport component registrar (no real Firebase on the class path).
package com.google.firebase.datatransport

import android.content.Context
import components.ComponentContainer

class TransportRegistrar {
    /** Makes the transports of one app. */
    class Factory(val context: Context)

    companion object {
        @JvmStatic
        fun a(container: ComponentContainer): Any = Factory(container.get(Context::class.java))
    }
}
