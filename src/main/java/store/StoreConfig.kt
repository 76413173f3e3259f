package store

/** Settings of an event store. */
class StoreConfig
