package tags

/** Names the error collector that errors of one source go to. */
data class DataTag(val id: String)
