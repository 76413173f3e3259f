package sercache

import kotlin.reflect.KType

/** A type argument used as (part of) a cache key. */
data class TypeKey(val type: KType)
