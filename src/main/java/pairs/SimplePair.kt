package pairs

/** AndroidX core's pair of two values. */
typealias SimplePair = androidx.core.util.Pair<*, *>
