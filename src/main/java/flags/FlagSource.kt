package flags

/** Tells whether a feature is on. */
fun interface FlagSource {
    fun isEnabled(): Boolean
}
