/*
 * Tests the in-app review flow with FakeReviewManager. A flow that completes at once reports NONE
 * and logs Rate_us_shown. A flow started 3000 ms earlier reports IN_APP_REVIEW. A failed review
 * request reports NONE.
 */
package app.ui.click

import android.app.Activity
import android.os.Looper
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.testing.FakeReviewManager
import com.zipoapps.premiumhelper.ui.rate.f_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReviewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val manager = FakeReviewManager(activity)
    /**
     * Collects each reported result in order, so each test can assert that exactly one outcome
     * arrived.
     */
    private val results = mutableListOf<f_2.c_2>()

    @Test
    fun quickFlowReportsNone() {
        f_2.a(activity, manager) { results.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(f_2.c_2.NONE), results)
        assertEquals("Rate_us_shown", com.zipoapps.premiumhelper.PremiumHelper.getInstance().j.events.last().first)
    }

    @Test
    fun longFlowReportsInAppReview() {
        // A start time 3000 ms in the past makes the completed flow count as long enough to report
        // IN_APP_REVIEW.
        FetchThrottleCallback(System.currentTimeMillis() - 3000, f_2.a_2 { results.add(it) })
            .onComplete(Tasks.forResult(null))
        assertEquals(listOf(f_2.c_2.IN_APP_REVIEW), results)
    }

    @Test
    fun failedRequestReportsNone() {
        // A request task that failed makes the adapter report NONE instead of launching the flow.
        CallbackAdapter(manager, activity, f_2.a_2 { results.add(it) })
            .onComplete(Tasks.forException(Exception("no review")))
        assertEquals(listOf(f_2.c_2.NONE), results)
    }
}
