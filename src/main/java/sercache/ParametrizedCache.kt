package sercache

import reflect.TypeClass
import java.util.ArrayList

/** A cache of results per class and list of type arguments. */
interface ParametrizedCache {
    fun getOrCompute(type: TypeClass, factories: ArrayList<*>): Any?
}
