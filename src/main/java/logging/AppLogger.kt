package logging

import android.util.Log

/** Logs under a fixed tag, e.g. `AppLogger.tag("PremiumHelper").debug(e)`. */
class AppLogger private constructor(private val tag: String) {
    fun debug(e: Throwable) {
        Log.d(tag, e.message, e)
    }

    companion object {
        @JvmStatic
        fun tag(tag: String): AppLogger = AppLogger(tag)
    }
}
