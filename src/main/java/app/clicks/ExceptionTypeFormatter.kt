/*
 * Formats a throwable as one list line starting with " - "; a DetailedException also gets its
 * reason before the text.
 */
package app.clicks

import exceptions.DetailedException
import formatting.ThrowableText

class ExceptionTypeFormatter private constructor() : (Throwable) -> String {
    override fun invoke(t: Throwable): String {
        return if (t is DetailedException) {
            " - ${t.reason}: ${ThrowableText.format(t)}"
        } else " - ${ThrowableText.format(t)}"
    }

    companion object {
        val instance = ExceptionTypeFormatter()
    }
}
