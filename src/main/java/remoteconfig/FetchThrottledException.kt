package remoteconfig

/** A remote-config fetch refused because the fetch is in backoff. */
class FetchThrottledException(message: String) : Exception(message)
