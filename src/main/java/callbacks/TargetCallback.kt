package callbacks

/** Asked whether a value may be handed to its target. */
fun interface TargetCallback {
    fun validate(o: Any): Boolean
}
