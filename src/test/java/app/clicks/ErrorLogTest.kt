/*
 * Robolectric tests of the error log. One feeds a collector through a ServiceRegistry and checks
 * the store until its registration closes; the other clicks ErrorLogScreen's enable, save and
 * close.
 */
package app.clicks

import android.view.ViewGroup
import android.view.View
import exceptions.DetailedException
import logging.ErrorLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tags.DataTag
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ErrorLogTest {
    @Test
    fun collectedErrorsReachTheStoreUntilClosed() {
        val registry = ServiceRegistry(0)
        val store = ErrorLogStore(registry)
        store.observe(DataTag("ads"))
        val collector = registry.getOrCreate(DataTag("ads"), null)
        collector.addError(DetailedException("timeout", "no fill"))
        assertEquals(1, store.state.errors)
        // The text pairs the exception's reason with its toString under the heading.
        assertEquals("Last 25 errors:\n - timeout: exceptions.DetailedException: no fill", store.state.errorsText)
        store.registration!!.close()
        // The collector still accepts errors after close, but the store no longer hears them, so
        // the count stays 1.
        collector.addError(IllegalStateException("late"))
        assertEquals(1, store.state.errors)
    }

    @Test
    fun panelEnableSaveAndClose() {
        val screen = Robolectric.buildActivity(ErrorLogScreen::class.java).setup().get()
        val panel = screen.panel
        assertEquals(View.GONE, panel.visibility)
        (panel.parent as ViewGroup).getChildAt(0).performClick()
        assertTrue(screen.store.state.errorLogEnabled)
        assertEquals(View.VISIBLE, panel.visibility)
        ErrorLogger.report(RuntimeException("boom"))
        assertTrue(panel.messageView.text.contains(" - java.lang.RuntimeException: boom"))
        val icons = panel.getChildAt(0) as ViewGroup
        // The panel's first child holds its icons: child 1 saves the file, and child 0 closes the
        // log.
        icons.getChildAt(1).performClick()
        val saved = File(screen.filesDir, "error_log.txt").readText()
        assertTrue(saved.contains("boom"))
        icons.getChildAt(0).performClick()
        assertEquals(false, screen.store.state.errorLogEnabled)
        assertEquals(View.GONE, panel.visibility)
    }
}
