/*
 * Closing removes the listener from the store, so later setState calls skip it.
 */
package app.clicks

import core.Disposable

class StoreRegistration(
    val store: ErrorLogStore,
    val listener: ErrorLogStateListener,
) : Disposable {
    override fun close() {
        store.listeners.remove(listener)
    }
}
