package app.clicks

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import logging.ErrorLogger

/** After a positive answer in the rate dialog, opens the app's page in the store so the user can rate it. */
suspend fun rateUsPositive(isDialogShown: Boolean, activity: Activity) {
    val page = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
    try {
        activity.startActivity(page)
    } catch (e: ActivityNotFoundException) {
        ErrorLogger.report(e)
    }
}
