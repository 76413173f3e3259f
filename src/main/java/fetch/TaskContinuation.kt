/*
 * Turns the installation id and token tasks into one remote-config fetch. The outer task is never
 * read; only the two captured tasks decide between a failed task and the server's fetch result.
 */
package fetch

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.a_2
import java.util.Date

/** Once the installation id and token are known, fetches the remote config from the server at [time]. */
class TaskContinuation(
    val handler: a_2,
    val idTask: Task<String>,
    val tokenTask: Task<String>,
    val time: Date
) : Continuation<List<Task<*>>, Task<Any?>> {
    override fun then(task: Task<List<Task<*>>>): Task<Any?> {
        // The id is checked first, so if both failed the error names the id.
        if (!idTask.isSuccessful) {
            return Tasks.forException(IllegalStateException("No installation id for the fetch", idTask.exception))
        }
        if (!tokenTask.isSuccessful) {
            return Tasks.forException(IllegalStateException("No installation token for the fetch", tokenTask.exception))
        }
        return Tasks.forResult(handler.fetchFromServer(idTask.result, tokenTask.result, time))
    }
}
