/*
 * Tests each role of MultiModeHelper, built with different constructor arguments per role: a
 * serializer cache, a WorkManager dependency table, a stack trace trimmer, an event store factory,
 * a string pair, a typeface lookup, a pager insets listener and an analytics event router. Each
 * test builds the helper with fake or real collaborators for one role, drives that role's method
 * and asserts on the result or on what reached the collaborators.
 */
package app.common

import analytics.ExternalEventReceiver
import analytics.OwnEventReceiver
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import androidx.work.WorkInfo
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.Dependency
import androidx.work.impl.model.WorkSpec
import fonts.FontWeight
import kotlinx.serialization.builtins.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import providers.InstanceProvider
import store.EventStore
import store.SchemaManager
import trimming.TrimmingStrategy
import typefaces.TypefaceProvider
import kotlin.reflect.typeOf

@RunWith(RobolectricTestRunner::class)
class MultiModeHelperTest {
    @Test
    fun serializerCacheComputesOncePerClassAndTypes() {
        var calls = 0
        // The compute lambda counts its calls and throws for an empty type list, so one test can
        // check that both successes and failures are cached per class and type list.
        val helper = MultiModeHelper { _, types -> calls++; if (types.isEmpty()) error("no types") else Int.serializer() }
        val first = helper.getOrCompute(List::class, arrayListOf(typeOf<Int>()))
        assertSame(Int.serializer(), first)
        assertSame(first, helper.getOrCompute(List::class, arrayListOf(typeOf<Int>())))
        // A failing compute comes back as a Result holding the exception rather than being thrown,
        // and the next lookup with the same key returns that same exception instance.
        val failure = helper.getOrCompute(List::class, arrayListOf<Any>()) as Result<*>
        assertEquals("no types", failure.exceptionOrNull()!!.message)
        assertSame(failure.exceptionOrNull(), (helper.getOrCompute(List::class, arrayListOf<Any>()) as Result<*>).exceptionOrNull())
        // There are exactly two computations, one for the Int key and one for the empty key; each
        // repeated lookup is answered from the cache.
        assertEquals(2, calls)
    }

    @Test
    fun dependencyTableAnswersTheGivenQueries() {
        // The executor runs each task on the calling thread, so inserts and queries finish before
        // the next line.
        val db = WorkDatabase.create(RuntimeEnvironment.getApplication(), { it.run() }, true) as WorkDatabase_Impl
        // The dependency rows refer to work specs, so all three specs are inserted before any
        // dependency.
        listOf("a", "b", "c").forEach { db.workSpecDao().insertWorkSpec(WorkSpec(it, "Worker")) }
        val helper = MultiModeHelper(db)
        // Dependency("c", "a") makes c the dependent work and a its prerequisite, as the
        // getDependentWorkIds("a") result of ["c"] shows.
        helper.insertDependency(Dependency("c", "a"))
        helper.insertDependency(Dependency("c", "b"))
        assertEquals(listOf("c"), helper.getDependentWorkIds("a"))
        assertEquals(emptyList<String>(), helper.getDependentWorkIds(null))
        assertTrue(helper.hasDependents("b"))
        assertFalse(helper.hasDependents("c"))
        db.workSpecDao().setState(WorkInfo.State.SUCCEEDED, "a")
        // c has two prerequisites, so it counts as complete only once both a and b are SUCCEEDED.
        assertFalse(helper.hasCompletedAllPrerequisites("c"))
        db.workSpecDao().setState(WorkInfo.State.SUCCEEDED, "b")
        assertTrue(helper.hasCompletedAllPrerequisites("c"))
        db.close()
    }

    @Test
    fun trimKeepsShortTracesAndCutsLongOnesTo1024() {
        // There are 2000 frames; the strategy keeps indices 100 to 1599, which is 1500 frames.
        // That is still over 1024, so the helper cuts further to 1024 while keeping the front, and
        // trimmed[0] is frames[100].
        val frames = Array(2000) { StackTraceElement("C", "m$it", "C.kt", it) }
        val firstStrategy = object : TrimmingStrategy {
            override fun trim(elements: Array<StackTraceElement>) = elements.copyOfRange(100, 1600)
        }
        val helper = MultiModeHelper(arrayOf<TrimmingStrategy>(firstStrategy))
        val trimmed = helper.trim(frames)
        assertEquals(1024, trimmed.size)
        assertSame(frames[100], trimmed[0])
        // An array of exactly 1024 frames is returned as the same instance, untouched.
        val short = frames.copyOfRange(0, 1024)
        assertSame(short, helper.trim(short))
    }

    @Test
    fun getBuildsANewEventStoreEachCall() {
        val schema = SchemaManager()
        val lazy = lazyOf("pkg")
        // get builds a new EventStore on every call; each store shares the provider's schema and
        // the same lazy holder instance.
        val helper = MultiModeHelper(0, InstanceProvider { schema }, lazy)
        val store = helper.get() as EventStore
        assertSame(schema, store.schemaManager)
        assertSame(lazy, store.lazyValue)
        assertNotSame(store, helper.get())
    }

    @Test
    fun stringPairEqualsHashesAndPrints() {
        // The constructor with 8 builds a string pair. It equals an androidx Pair with equal parts
        // but not another MultiModeHelper pair. Its hash is the xor of the parts' hashes: "a" is
        // 97 and "b" is 98, which gives 3.
        val pair = MultiModeHelper(8, "a", "b")
        assertTrue(pair.equals(androidx.core.util.Pair("a", "b")))
        assertFalse(pair.equals(androidx.core.util.Pair("a", null)))
        assertFalse(pair.equals(MultiModeHelper(8, "a", "b")))
        assertEquals("a".hashCode() xor "b".hashCode(), pair.hashCode())
        assertEquals("Pair{a b}", pair.toString())
    }

    /**
     * This fake provider returns the given faces in light, regular, medium, bold order, so
     * faces[0] is what LIGHT resolves to.
     */
    private fun provider(vararg faces: Typeface) = object : TypefaceProvider {
        override fun getLight() = faces[0]
        override fun getRegular() = faces[1]
        override fun getMedium() = faces[2]
        override fun getBold() = faces[3]
    }

    @Test
    fun typefaceFallsBackToTheDefaultProvider() {
        val serif = provider(Typeface.SERIF, Typeface.SERIF, Typeface.SERIF, Typeface.DEFAULT_BOLD)
        val fallback = provider(Typeface.MONOSPACE, Typeface.DEFAULT, Typeface.DEFAULT, Typeface.DEFAULT)
        // The known family "serif" uses its own provider. An unknown or null family falls back to
        // the default provider, whose LIGHT face is MONOSPACE.
        val helper = MultiModeHelper(hashMapOf("serif" to serif), fallback)
        assertSame(Typeface.DEFAULT_BOLD, helper.getTypeface("serif", FontWeight.BOLD))
        assertSame(Typeface.MONOSPACE, helper.getTypeface("other", FontWeight.LIGHT))
        assertSame(Typeface.MONOSPACE, helper.getTypeface(null, FontWeight.LIGHT))
    }

    @Test
    fun pagerInsetsKeepTheSmallestSidePerPage() {
        val context = RuntimeEnvironment.getApplication()
        val pager = ViewPager(context)
        val consuming = View(context)
        // The first child answers with only a top inset of 5, while the plain second child passes
        // the insets on. The result keeps the smallest value per side: min(0,48)=0, min(5,10)=5,
        // min(0,4)=0, min(0,0)=0, giving (0,5,0,0).
        ViewCompat.setOnApplyWindowInsetsListener(consuming) { _, i -> i.replaceSystemWindowInsets(0, 5, 0, 0) }
        pager.addView(consuming)
        pager.addView(View(context))
        val insets = WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(48, 10, 4, 0)).build()
        val out = MultiModeHelper(pager).onApplyWindowInsets(pager, insets)
        assertEquals(Insets.of(0, 5, 0, 0), out.systemWindowInsets)
        val consumed = WindowInsetsCompat.CONSUMED
        // Insets that are already consumed come back still consumed.
        assertTrue(MultiModeHelper(pager).onApplyWindowInsets(pager, consumed).isConsumed)
    }

    @Test
    fun analyticsEventsGoToTheReceiverOfTheirOrigin() {
        val got = mutableListOf<String>()
        val own = object : OwnEventReceiver {
            override fun onEvent(params: Bundle, name: String) { got += "own $name" }
        }
        val external = object : ExternalEventReceiver {
            override fun onEvent(params: Bundle, name: String) { got += "external $name" }
        }
        val helper = MultiModeHelper(0, own, external)
        val clx = Bundle().apply { putString("_o", "clx") }
        helper.onAnalyticsEvent(1, Bundle().apply { putString("name", "a"); putBundle("params", clx) })
        helper.onAnalyticsEvent(2, Bundle().apply { putString("name", "b") })
        helper.onAnalyticsEvent(3, Bundle())
        assertEquals(listOf("own a", "external b"), got)
    }
}
