package app.ui.click

import android.text.format.DateUtils
import callbacks.ContinuationCallback
import com.applovin.exoplayer2.a.b_2
import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.zipoapps.premiumhelper.ui.rate.f_2
import fetch.TaskContinuation
import remoteconfig.FetchThrottledException
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * The field units differ by role. In onComplete, timestamp is a start time in milliseconds. In
 * then(), it is a cache lifetime in seconds.
 */
class FetchThrottleCallback : OnCompleteListener<Void?>, p_2.a_2<b_2>, Continuation<Any?, Any?> {
    val timestamp: Long
    val handler: Any

    constructor(timestamp: Long, handler: f_2.a_2) {
        this.timestamp = timestamp
        this.handler = handler
    }

    constructor(handler: Any, timestamp: Long) {
        this.handler = handler
        this.timestamp = timestamp
    }

    /**
     * Example: a flow closing 1500 ms after launch reports NONE, while one closing after 3000 ms
     * reports IN_APP_REVIEW.
     */
    override fun onComplete(task: Task<Void?>) {
        // a review flow that closes almost at once was most likely not shown
        val reviewType = if (System.currentTimeMillis() - timestamp > 2000L) f_2.c_2.IN_APP_REVIEW else f_2.c_2.NONE
        (handler as f_2.a_2).a(reviewType)
    }

    override fun invoke(listener: b_2) {
        com.applovin.exoplayer2.a.a_2.g0(handler as b_2.a_2, timestamp, listener)
    }

    override fun then(task: Task<Any?>): Any? {
        val fetchHandler = handler as com.google.firebase.remoteconfig.internal.a_2
        val now = Date(fetchHandler.d.currentTimeMillis())
        val metadata = fetchHandler.h
        var throttleEndTime: Date? = null
        if (task.isSuccessful) {
            // If nothing was ever stored, this is -1 ms.
            val lastFetchTime = Date(metadata.a.getLong("last_fetch_time_in_millis", -1L))
            val cacheValid: Boolean
            // A last fetch time equal to b_2.d always counts as having no valid cache.
            if (lastFetchTime == com.google.firebase.remoteconfig.internal.b_2.d) {
                cacheValid = false
            } else {
                // Example: a lifetime of 3600 s and a last fetch at T keep the cache valid until T
                // + 3,600,000 ms.
                val time = TimeUnit.SECONDS.toMillis(timestamp) + lastFetchTime.time
                cacheValid = now.before(Date(time))
            }
            // A valid cache returns at once, skipping both the backoff check and the network.
            if (cacheValid) {
                return Tasks.forResult(com.google.firebase.remoteconfig.internal.a_2.a_3(2, null, null))
            }
        }
        // Backoff is checked even when the incoming task failed.
        val backoffEndTime = metadata.a().b
        if (now.before(backoffEndTime)) {
            throttleEndTime = backoffEndTime
        }
        val executor: Executor = fetchHandler.c
        val fetchTask: Task<Any?>
        if (throttleEndTime != null) {
            // Example: 90,000 ms left shows as "01:30" in the message.
            val waitMillis = throttleEndTime.time - now.time
            val message = "Fetch is throttled. Please wait before calling fetch again: " +
                DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(waitMillis))
            fetchTask = Tasks.forException(FetchThrottledException(message))
        } else {
            val installations = fetchHandler.a
            val idTask = installations.getId()
            val tokenTask = installations.getToken()
            // whenAllComplete waits for both tasks even if one fails, so the continuation can
            // inspect each.
            fetchTask = Tasks.whenAllComplete(idTask, tokenTask)
                .continueWithTask(executor, TaskContinuation(fetchHandler, idTask, tokenTask, now))
        }
        // Both the throttled failure and a real fetch pass through the same final step, with the
        // same `now`.
        return fetchTask.continueWithTask(executor, ContinuationCallback(5, fetchHandler, now))
    }
}
