package app.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.zipoapps.premiumhelper.PremiumHelper

/** What the calculator screens do once a Calculate click has been handled. */
object ActivityHelper {

    /** Hides the soft keyboard, whichever field has the focus. */
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** After a calculation the keyboard goes away so that the result can be read. */
    fun afterCalculation(activity: Activity) = hideKeyboard(activity)

    /** Called once on every exit of a Calculate click: the keyboard goes away. */
    fun onResultShown(activity: Activity) = hideKeyboard(activity)

    /** Hides the keyboard and takes the focus off the field that had it. */
    fun reset(activity: Activity) {
        hideKeyboard(activity)
        activity.currentFocus?.clearFocus()
    }

    /** Records a completed calculation in the analytics and hides the keyboard. */
    fun recordCalculation(activity: Activity) {
        PremiumHelper.getInstance().j.q("calculation_done")
        hideKeyboard(activity)
    }
}
