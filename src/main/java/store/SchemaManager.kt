package store

/** Keeps an event store's schema. */
class SchemaManager
