package formatting

object ThrowableText {
    /** One line for an error: its class and message. */
    fun format(t: Throwable): String = t.toString()
}
