/*
 * Checks that DispatchClickListener in mode 3 finishes the inspector activity it was given, even
 * when clicked with a null view.
 */
package app.ui.click

import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdClickTest {
    @Test
    fun inspectorCloseFinishesTheScreen() {
        val inspector = Robolectric.buildActivity(IntegrationInspectorActivity::class.java).setup().get()
        DispatchClickListener(inspector, 3).onClick(null)
        assertTrue(inspector.isFinishing)
    }
}
