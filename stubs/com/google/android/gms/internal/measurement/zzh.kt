// Stand-in for the Play services measurement library's argument check.
package com.google.android.gms.internal.measurement

object zzh {
    /** Fails unless [arguments] holds at least [count] values for the command [name]. */
    @JvmStatic
    fun zzh(name: String, count: Int, arguments: List<*>) {
        require(arguments.size >= count) { "$name needs $count arguments, found ${arguments.size}" }
    }
}
