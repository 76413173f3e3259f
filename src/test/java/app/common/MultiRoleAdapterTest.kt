/*
 * Tests MultiRoleAdapter, whose constructor int changes what several methods do. The covered
 * behaviours are JSON file payload reading, list and value checks, failure logging, service
 * creation, cursor-to-context mapping, bundle parsing and static message builders. Robolectric
 * supplies the Android types used here, such as JsonReader, MatrixCursor, Bundle and the log
 * shadow.
 */
package app.common

import android.database.MatrixCursor
import android.os.Bundle
import android.util.JsonReader
import com.applovin.exoplayer2.ab
import com.applovin.exoplayer2.am
import com.applovin.exoplayer2.az
import com.google.android.gms.internal.measurement.zzbl
import com.google.firebase.datatransport.TransportRegistrar
import com.monetization.ads.exo.drm.f_2
import components.ComponentContainer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import priority.Priority
import publishing.Publisher
import reportmodel.FilePayload
import services.ContextService
import services.ServiceConsumer
import transport.TransportContext
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
class MultiRoleAdapterTest {
    /**
     * The adapter in mode 0 reads one JSON object from a fresh JsonReader over the given text.
     */
    private fun read(json: String) = MultiRoleAdapter(0).readFileContents(JsonReader(StringReader(json)))

    @Test
    fun readsFilePayloadAndNamesMissingProperties() {
        // The unknown key x is skipped without failing, and contents is read as Base64 into bytes
        // that form "hi".
        val payload = read("""{"x":[1],"filename":"a.txt","contents":"aGk="}""") as FilePayload
        assertEquals("a.txt", payload.filename)
        assertEquals("hi", String(payload.contents!!))
        // An empty object throws IllegalStateException, and the message lists both missing
        // property names separated by spaces.
        val e = assertThrows(IllegalStateException::class.java) { read("{}") }
        assertEquals("Missing required properties: filename contents", e.message)
    }

    @Test
    fun checksListsAndValuesByMode() {
        assertFalse(MultiRoleAdapter(0).isValid(mutableListOf<Any>()))
        assertTrue(MultiRoleAdapter(0).isValid(mutableListOf(1)))
        // The result depends on the mode: mode 4 rejects an empty string, mode 24 accepts 0 and
        // mode 7 rejects -1.
        assertFalse(MultiRoleAdapter(4).validate(""))
        assertTrue(MultiRoleAdapter(4).validate("a"))
        assertTrue(MultiRoleAdapter(24).validate(0L))
        assertFalse(MultiRoleAdapter(7).validate(-1L))
    }

    @Test
    fun logsFailureUnderPremiumHelper() {
        val e = RuntimeException("boom")
        MultiRoleAdapter(0).onFailure(e)
        // onFailure writes exactly one log entry under the PremiumHelper tag, carrying the same
        // throwable.
        assertSame(e, ShadowLog.getLogsForTag("PremiumHelper").single().throwable)
    }

    @Test
    fun createsServiceFromContainerOrHandsOnToRegistrar() {
        val context = RuntimeEnvironment.getApplication()
        val consumer = object : ServiceConsumer {}
        val publisher = object : Publisher {}
        val container = ComponentContainer(context, appcore.AppInstance("key"), consumer, publisher)
        // Mode 0 builds a ContextService from the container's context, app key, consumers as a set
        // and a lazily held publisher. Mode 8 returns a registrar factory instead.
        val service = MultiRoleAdapter(0).create(container) as ContextService
        assertSame(context, service.context)
        assertEquals("key", service.key)
        assertEquals(setOf(consumer), service.consumers)
        assertSame(publisher, service.publisher.value)
        assertTrue(MultiRoleAdapter(8).create(container) is TransportRegistrar.Factory)
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun turnsCursorRowsIntoTransportContexts() {
        // Each cursor row becomes one TransportContext. Priority 2 maps to HIGHEST and 0 to
        // DEFAULT, extras are decoded from Base64, and a null extras column stays null.
        val cursor = MatrixCursor(arrayOf("_id", "backend", "priority", "extras"))
        cursor.addRow(arrayOf(1, "cct", 2, "aGk="))
        cursor.addRow(arrayOf(2, "log", 0, null))
        val contexts = MultiRoleAdapter(0).apply(cursor) as List<TransportContext>
        assertEquals(listOf("cct", "log"), contexts.map { it.backendName })
        assertEquals(listOf(Priority.HIGHEST, Priority.DEFAULT), contexts.map { it.priority })
        assertEquals("hi", String(contexts[0].extras!!))
        assertNull(contexts[1].extras)
    }

    @Test
    fun parsesBundleByModeAndClosesDispatcher() {
        val bundle = Bundle().apply { putInt("k", 1) }
        // Modes 10, 11 and 0 turn the same bundle into different types; mode 10 keeps the bundle
        // readable.
        assertEquals(1, (MultiRoleAdapter(10).fromBundle(bundle) as ab.c_2).bundle.getInt("k"))
        assertTrue(MultiRoleAdapter(11).fromBundle(bundle) is am)
        assertTrue(MultiRoleAdapter(0).fromBundle(bundle) is az)
        var closed = 0
        // close must call the dispatcher's c exactly once; the counter would show a missing or
        // repeated call.
        MultiRoleAdapter(0).close(object : f_2.a_2() {
            override fun c() {
                closed++
            }
        })
        assertEquals(1, closed)
    }

    @Test
    fun buildsMessages() {
        // getArgument returns the list item at the given index, here index 1, which is "b". getX
        // joins the first string, the number and the second string.
        assertEquals("b", MultiRoleAdapter.getArgument(zzbl("get"), 2, listOf("a", "b"), 1))
        assertEquals("a5b", MultiRoleAdapter.getX("a", "b", 5).toString())
        val progress = StringBuilder()
        MultiRoleAdapter.appendProgress(progress, 1, "/", 3, "!")
        assertEquals("1/3!", progress.toString())
        // buildLogTag logs the message under the prefix followed by the number, so "Len" and 3
        // give the tag Len3.
        MultiRoleAdapter.buildLogTag(3, "Len", "msg")
        assertEquals("msg", ShadowLog.getLogsForTag("Len3").single().msg)
    }
}
