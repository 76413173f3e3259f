package store

/**
 * What an event store is built from: a wall clock, a monotonic clock, its config, the schema
 * manager and a lazily read value (e.g. the package name).
 */
class EventStore(
    val wallClock: Clock,
    val monotonicClock: Clock,
    val config: StoreConfig?,
    val schemaManager: SchemaManager?,
    val lazyValue: Lazy<*>?
) {
    /** Turns one value, such as a query's cursor, into a result. */
    interface Function {
        fun apply(o: Any): Any
    }
}
