package outcome

/** Holds a computed value, a failure or null, so that it can be stored where null can't. */
class Outcome(val value: Any?)
