package app.util

object TextAppendHelper {
    /** Appends [a], [b] and [c] to [sb] in that order. */
    fun appendPair(sb: StringBuilder, a: String, b: String, c: String): StringBuilder =
        sb.append(a).append(b).append(c)
}
