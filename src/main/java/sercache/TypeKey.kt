package sercache

import reflect.TypeRef

/** A type argument used as (part of) a cache key. */
data class TypeKey(val type: TypeRef)
