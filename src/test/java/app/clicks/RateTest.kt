/*
 * Robolectric tests for the rate dialogs and the start-like-pro screen. Each test builds a real
 * activity, shows a dialog fragment on that activity's fragment manager and clicks a button by its
 * platform id. It then checks the stored "rate_intent" answer, the last logged event and whether
 * the dialog is still added.
 */
package app.clicks

import android.os.Looper
import android.view.View
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.ui.rate.e_2
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RateTest {
    private val activity = Robolectric.buildActivity(StartLikeProActivity::class.java).setup().get()

    /**
     * Idling the main looper after show lets the fragment transaction commit, so the view exists
     * before findViewById. Idling again after the click lets a posted dismiss run before the
     * caller checks isAdded; without it, isAdded could still be true.
     */
    private fun click(dialog: androidx.fragment.app.DialogFragment, id: Int) {
        dialog.show(activity.supportFragmentManager, "rate")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun positiveAnswerIsRecordedLoggedAndDismisses() {
        val dialog = RateBarDialog()
        click(dialog, android.R.id.button1)
        val helper = PremiumHelper.getInstance()
        assertEquals("positive", helper.h.a.getString("rate_intent", null))
        assertEquals("Rate_us_positive", helper.j.events.last().first)
        // The flag d must be true and the fragment detached, so the positive answer both records
        // and dismisses.
        assertTrue(dialog.d)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun dismissClosesTheDialog() {
        val dialog = e_2()
        click(dialog, android.R.id.button2)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun startLikeProButtonLeavesTheOffer() {
        // Clicks the first child of the content frame, which is the screen's root view, and
        // expects that click to finish the activity.
        activity.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) }.performClick()
        assertTrue(activity.isFinishing)
    }
}
