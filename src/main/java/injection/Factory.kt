package injection

/** Builds a value on each call. */
interface Factory {
    fun get(): Any
}
