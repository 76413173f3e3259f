// Stand-in for the Yandex ads SDK's integration inspector screen (its debug panel).
package com.yandex.mobile.ads.features.debugpanel.ui

import android.app.Activity
import android.view.View

class IntegrationInspectorActivity : Activity() {
    companion object {
        /** The panel's close button: leaves the screen. */
        @JvmStatic
        fun d(activity: IntegrationInspectorActivity, v: View?) {
            activity.finish()
        }
    }
}
