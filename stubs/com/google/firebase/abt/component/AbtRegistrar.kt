// Stand-in for Firebase A/B Testing's component registrar (no real Firebase on the class path).
package com.google.firebase.abt.component

import android.content.Context
import components.ComponentContainer

class AbtRegistrar {
    /** The A/B testing component of one app. */
    class Component(val context: Context)

    companion object {
        @JvmStatic
        fun a(container: ComponentContainer): Any = Component(container.get(Context::class.java))
    }
}
