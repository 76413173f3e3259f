/*
 * Formats a throwable as one list line, " - " followed by ThrowableText's text, through one shared
 * instance.
 */
package app.clicks

import formatting.ThrowableText

class ExceptionFormatter private constructor() : (Throwable) -> String {
    override fun invoke(t: Throwable): String {
        return " - ${ThrowableText.format(t)}"
    }

    companion object {
        val instance = ExceptionFormatter()
    }
}
