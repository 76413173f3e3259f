package checks

/** Tells whether a list is acceptable. */
fun interface Check {
    fun isValid(list: MutableList<*>): Boolean
}
