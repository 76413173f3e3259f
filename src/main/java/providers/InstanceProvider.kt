package providers

/** Hands out an instance on each call. */
fun interface InstanceProvider {
    fun get(): Any?
}
