package reflect

import kotlin.reflect.KClass
import kotlin.reflect.KType

/** Kotlin's class reference. */
typealias TypeClass = KClass<*>

/** Kotlin's type reference. */
typealias TypeRef = KType
