package callbacks

/** Tells whether one value is acceptable. */
fun interface ValueCheck {
    fun validate(o: Any): Boolean
}
