package model

/** Data read for a tag, with the errors found while reading it. */
class ParsedData(val errors: List<Throwable>)
