package lazyvalue

/** A value computed on first read: Kotlin's Lazy. */
typealias LazyValue = Lazy<*>
