package core

/** A subscription that can be ended. */
interface Disposable {
    fun close()
}
