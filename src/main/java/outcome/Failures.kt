package outcome

object Failures {
    /** A failed Kotlin Result holding [t]. */
    fun create(t: Throwable): Any = Result.failure<Nothing>(t)
}
