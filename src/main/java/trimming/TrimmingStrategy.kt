package trimming

/** Shortens a stack trace. */
interface TrimmingStrategy {
    fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
