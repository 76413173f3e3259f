/*
 * Tests three click helpers against Firebase types: CallbackAdapter storing and announcing a
 * messaging token, FetchThrottleCallback answering remote config fetches with throttling and
 * backoff, and ServiceRegistry's lazy, coroutine-callback and view-id kinds.
 */
package app.ui.click

import android.os.Looper
import android.view.View
import app.clicks.ServiceRegistry
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.internal.a_2
import com.google.firebase.remoteconfig.internal.b_2
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remoteconfig.FetchThrottledException
import java.io.IOException
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class PushConfigRegistryTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun storesTokenAndAnnouncesOnlyNewDefaultAppTokens() {
        val messaging = FirebaseMessaging(FirebaseApp("[DEFAULT]"), app)
        // then returns the new token as its task result, stores it under a key ending in |T|s|*,
        // and, for the [DEFAULT] app, broadcasts NEW_TOKEN with the token as an extra.
        assertEquals("t1", CallbackAdapter(messaging, "s", null).then("t1").result)
        assertTrue(FirebaseMessaging.c(app).a.getString("|T|s|*", null)!!.contains("\"t1\""))
        val sent = shadowOf(app).broadcastIntents.single()
        assertEquals("com.google.firebase.messaging.NEW_TOKEN", sent.action)
        assertEquals("t1", sent.getStringExtra("token"))
        // When the stored previous token equals the new one, no second broadcast is sent.
        CallbackAdapter(messaging, "s", com.google.firebase.messaging.a_2.a_3("t1")).then("t1")
        val other = FirebaseApp("other")
        // Another app's token is stored under its persistence key but not broadcast, so the count
        // stays at one.
        CallbackAdapter(FirebaseMessaging(other, app), "s", null).then("t2")
        assertEquals(1, shadowOf(app).broadcastIntents.size)
        assertNotNull(FirebaseMessaging.c(app).a.getString(other.persistenceKey + "|T|s|*", null))
    }

    @Test
    fun fetchesThenAnswersFromCacheAndFailsDuringBackoff() {
        val prefs = app.getSharedPreferences("rc", 0)
        // The executor runs the fetch on the calling thread, so the first task's result is ready
        // after idling.
        val handler = a_2(FirebaseInstallations(), Executor { it.run() }, DefaultClock.getInstance(), b_2(prefs), mapOf("k" to "v"))
        val callback = FetchThrottleCallback(handler, 3600L)
        fun fetch(): Task<*> = callback.then(Tasks.forResult(null)) as Task<*>
        val fetched = fetch()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(mapOf("k" to "v"), (fetched.result as a_2.a_3).configs)
        // A second fetch inside the 3600 s window comes back with status 2 rather than fresh
        // configs.
        assertEquals(2, (fetch().result as a_2.a_3).status)
        // Removing the last fetch time and setting a backoff end 90.5 s ahead makes the next fetch
        // fail. The wait is printed as mm:ss, and about 90 s left shows as 01:30.
        prefs.edit().remove("last_fetch_time_in_millis")
            .putLong("backoff_end_time_in_millis", System.currentTimeMillis() + 90_500).commit()
        val e = fetch().exception
        assertTrue(e is FetchThrottledException)
        assertEquals("Fetch is throttled. Please wait before calling fetch again: 01:30", e!!.message)
    }

    @Test
    fun registryKinds() {
        var made = 0
        // The lazy kind runs the factory only on the first get and returns the same value
        // afterwards, so made stays at 1.
        val lazyKind = ServiceRegistry { ++made }
        assertEquals(0, made)
        assertEquals(1, lazyKind.get())
        assertEquals(1, lazyKind.get())
        val call = object : z7.b_2 {}
        val response = z7.u_2()
        // Built with a continuation and mode 9, d resumes that continuation with the response and
        // c resumes it with the given exception.
        assertSame(response, runBlocking { suspendCancellableCoroutine<Any?> { ServiceRegistry(it, 9).d(call, response) } })
        val failure = runCatching {
            runBlocking { suspendCancellableCoroutine<Any?> { ServiceRegistry(it, 9).c(call, IOException("down")) } }
        }.exceptionOrNull()
        assertEquals("down", failure?.message)
        // Mode 6 gives each distinct non-null key a stable view id, repeats the id for the same
        // key, and returns View.NO_ID for null.
        val ids = ServiceRegistry(6)
        val a = ids.viewIdFor("a")
        assertEquals(a, ids.viewIdFor("a"))
        assertNotEquals(a, ids.viewIdFor("b"))
        assertEquals(View.NO_ID, ids.viewIdFor(null))
    }
}
