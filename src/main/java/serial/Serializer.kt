package serial

import kotlinx.serialization.KSerializer

/** kotlinx.serialization's serializer. */
typealias Serializer = KSerializer<*>
