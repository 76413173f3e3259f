// Stand-in for the ads-and-premium SDK's entry point (billing and ads services are not rebuilt here).
// It answers unpaid: premium is only set by a test's own call to h.setPremium(true).
package com.zipoapps.premiumhelper

import analytics.EventLogger
import android.app.Activity
import android.app.ActivityThread
import android.content.Context
import android.content.SharedPreferences

class PremiumHelper private constructor(private val context: Context) {
    /** The SDK's preferences, kept in SharedPreferences so they last between starts. */
    val h = Preferences(context.getSharedPreferences("premium_helper", Context.MODE_PRIVATE))

    /** The SDK's analytics. */
    val j = EventLogger()

    /** The SDK's interstitial capping state; `h` marks that the next interstitial may be skipped. */
    val n = Capping()

    /** Billing is not rebuilt: a purchase answers with the stored state, unpaid unless a test set it. */
    fun purchase(activity: Activity, sku: String): Boolean = h.j()

    /** Asks the SDK to skip an interstitial; ads are not rebuilt, so there is nothing to skip. */
    fun n() {}

    class Preferences(val a: SharedPreferences) {
        /** Whether the user has premium. */
        fun j(): Boolean = a.getBoolean("has_active_purchase", false)

        fun setPremium(value: Boolean) {
            a.edit().putBoolean("has_active_purchase", value).apply()
        }

        /** Stores a flag under [key]. */
        fun o(value: Boolean, key: String) {
            a.edit().putBoolean(key, value).apply()
        }

        /** Records the answer the user gave to the rate dialog. */
        fun n(answer: String) {
            a.edit().putString("rate_intent", answer).apply()
        }
    }

    class Capping {
        var h = false
    }

    companion object {
        @Volatile
        private var instance: PremiumHelper? = null

        /** One instance per running application: one whose application is gone is not reused. */
        @JvmStatic
        fun getInstance(): PremiumHelper = synchronized(this) {
            val app = ActivityThread.currentApplication()
            instance?.takeIf { it.context === app } ?: PremiumHelper(app).also { instance = it }
        }
    }
}
