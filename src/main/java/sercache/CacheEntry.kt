package sercache

import java.util.concurrent.ConcurrentHashMap

/** The cached results for one class, keyed by the list of its type arguments. */
class CacheEntry {
    val serializers = ConcurrentHashMap<Any, Any>()
}
