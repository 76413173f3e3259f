// Stand-in for the premium SDK's in-app review helper: it asks the Play review API for a review flow.
package com.zipoapps.premiumhelper.ui.rate

import android.app.Activity
import app.ui.click.CallbackAdapter
import com.google.android.play.core.review.ReviewManager

object f_2 {
    /** Told how the review ended. */
    fun interface a_2 {
        fun a(type: c_2)
    }

    enum class c_2 { NONE, IN_APP_REVIEW }

    /** Requests a review flow from [manager]; [callback] hears how it ended. */
    fun a(activity: Activity, manager: ReviewManager, callback: a_2) {
        manager.requestReviewFlow().addOnCompleteListener(CallbackAdapter(manager, activity, callback))
    }
}
