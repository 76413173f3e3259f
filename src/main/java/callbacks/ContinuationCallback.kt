package callbacks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.a_2
import java.util.Date

/**
 * A last step after a task, chosen by [mode], that passes the task on. Mode 5 ends a remote-config
 * fetch of [handler] started at [time]: a successful fetch is stored as the last fetch time.
 */
class ContinuationCallback(val mode: Int, val handler: Any, val time: Date) : Continuation<Any?, Task<Any?>> {
    override fun then(task: Task<Any?>): Task<Any?> {
        when (mode) {
            5 -> if (task.isSuccessful) {
                (handler as a_2).h.a.edit().putLong("last_fetch_time_in_millis", time.time).apply()
            }
        }
        return task
    }
}
