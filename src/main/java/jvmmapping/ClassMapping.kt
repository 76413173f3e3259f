package jvmmapping

import reflect.TypeClass

object ClassMapping {
    /** The Java class behind a Kotlin class reference. */
    fun toJavaClass(type: TypeClass): Class<*> = type.java
}
