package app.clicks

import formatting.ViewBindingUtils

/**
 * Same " - " prefix as ExceptionTypeFormatter, but never adds a reason.
 */
class ExceptionFormatter private constructor() : (Throwable) -> String {
    override fun invoke(t: Throwable): String {
        return " - ${ViewBindingUtils.formatCompat(t)}"
    }

    companion object {
        val instance = ExceptionFormatter()
    }
}
