package checks

/** Probes one value and tells whether it passes. */
fun interface Probe {
    fun validate(o: Any): Boolean
}
