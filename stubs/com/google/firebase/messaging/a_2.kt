// Stand-in for the Firebase Cloud Messaging SDK's token store, kept in the app's preferences.
package com.google.firebase.messaging

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONException
import org.json.JSONObject

class a_2(val context: Context) {
    @JvmField
    val a: SharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)

    /** One stored token. */
    class a_3(@JvmField val a: String) {
        companion object {
            /** The token with the app version and time it was stored at, as JSON; null if it can't be encoded. */
            @JvmStatic
            fun a(token: String?, appVersion: String, timestamp: Long): String? = try {
                JSONObject().put("token", token).put("appVersion", appVersion).put("timestamp", timestamp).toString()
            } catch (e: JSONException) {
                null
            }
        }
    }
}
