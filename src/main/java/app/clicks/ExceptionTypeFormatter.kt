package app.clicks

import exceptions.DetailedException
import formatting.ViewBindingUtils

/**
 * Errors show reason when the throwable is a DetailedException, and every line starts with " - "
 * for joining.
 */
class ExceptionTypeFormatter private constructor() : (Throwable) -> String {
    override fun invoke(t: Throwable): String {
        return if (t is DetailedException) {
            " - ${t.reason}: ${ViewBindingUtils.formatCompat(t)}"
        } else " - ${ViewBindingUtils.formatCompat(t)}"
    }

    companion object {
        /**
         * Single shared instance, since the constructor is private.
         */
        val instance = ExceptionTypeFormatter()
    }
}
