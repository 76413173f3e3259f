/*
 * Closing removes the observer from the collector's listeners, so it receives no further updates.
 */
package app.clicks

import core.Disposable

class ObserverRegistration(
    val collector: ErrorCollector,
    val observer: (List<Throwable>, List<Throwable>) -> Unit,
) : Disposable {
    override fun close() {
        collector.listeners.remove(observer)
    }
}
