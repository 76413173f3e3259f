package exceptions

/** An error that carries the reason it happened. */
class DetailedException(val reason: String, message: String?) : Exception(message)
