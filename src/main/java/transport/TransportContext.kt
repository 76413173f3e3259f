package transport

import priority.Priority

/** Where events go: a backend by name, at a priority, with optional extras. */
class TransportContext(val backendName: String, val priority: Priority, val extras: ByteArray?) {
    class Builder {
        private var backendName: String? = null
        var priority: Priority = Priority.DEFAULT
        var extras: ByteArray? = null

        fun setBackendName(name: String?): Builder {
            backendName = name
            return this
        }

        fun build(): TransportContext =
            TransportContext(checkNotNull(backendName) { "Missing required properties: backendName" }, priority, extras)
    }
}
