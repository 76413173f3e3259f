package formatting

object ViewBindingUtils {
    /** One line for an error: its class and message. */
    fun formatCompat(t: Throwable): String = t.toString()
}
