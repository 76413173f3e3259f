package sercache

import java.util.ArrayList
import kotlin.reflect.KClass

/** A cache of results per class and list of type arguments. */
interface ParametrizedCache {
    fun getOrCompute(type: KClass<*>, typeArguments: ArrayList<*>): Any?
}
