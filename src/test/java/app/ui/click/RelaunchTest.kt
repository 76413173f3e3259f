/*
 * Robolectric tests for the relaunch premium screen, started with an sku and a source extra.
 * Clicking the buy view logs a purchase start without marking the user as paid or closing the
 * screen. System bar insets move the close button down and raise the content's bottom padding.
 */
package app.ui.click

import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RelaunchTest {
    private val activity = Robolectric.buildActivity(
        RelaunchPremiumActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), RelaunchPremiumActivity::class.java)
            .putExtra("sku", "pro_year").putExtra("source", "relaunch"),
    ).setup().get()

    @Test
    fun buyLogsThePurchaseStartAndStaysUnpaid() {
        // The first child of content is clicked, and idling lets any posted purchase work run
        // before the event log is read.
        activity.content.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val (name, params) = activity.premiumHelper.j.events.last()
        assertEquals("Purchase_started", name)
        assertEquals("pro_year", params.getString("sku"))
        assertFalse(activity.premiumHelper.h.j())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun insetsMoveTheCloseButtonAndContent() {
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 40, 0, 30)).build()
        // Dispatching from content's parent reaches the screen's insets listener. The close
        // button's top margin becomes its base dimension plus the 40 px top inset, and content's
        // bottom padding becomes its base plus the 30 px bottom inset.
        ViewCompat.dispatchApplyWindowInsets(activity.content.parent as ViewGroup, insets)
        val res = activity.resources
        val margin = (activity.closeButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        assertEquals(res.getDimensionPixelSize(0x7f070636) + 40, margin)
        assertEquals(Gravity.TOP or Gravity.END, (activity.closeButton.layoutParams as FrameLayout.LayoutParams).gravity)
        assertEquals(res.getDimensionPixelSize(0x7f070639) + 30, activity.content.paddingBottom)
    }
}
