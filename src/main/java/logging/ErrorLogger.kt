package logging

import android.util.Log
import app.clicks.ServiceRegistry
import tags.DataTag

/** Reports the app's errors to the log and to the error log's collector of [tag]. */
object ErrorLogger {
    val registry = ServiceRegistry(0)
    val tag = DataTag("app")

    fun report(e: Exception) {
        Log.e("ErrorLogger", e.toString(), e)
        registry.getOrCreate(tag, null).addError(e)
    }
}
