/*
 * Mirrors one ErrorCollector into an ErrorLogState. observe attaches observer to the collector for
 * a tag. Each collector change copies its errors and warnings into snapshots, rebuilds the counts
 * and text, and passes the new state through setState to every subscriber.
 */
package app.clicks

import tags.DataTag

class ErrorLogStore(val source: ServiceRegistry) {
    @JvmField
    var state = ErrorLogState(0)
    val listeners = mutableSetOf<(ErrorLogState) -> Unit>()
    var registration: ObserverRegistration? = null
    val errorsSnapshot = mutableListOf<Throwable>()
    /**
     * Counts cover the full lists, but the text shows only the last 25: with 30 errors, errors is
     * 30 and the text lists entries 6 to 30.
     */
    val observer =
        { errors: List<Throwable>, warnings: List<Throwable> ->
            errorsSnapshot.clear()
            errorsSnapshot.addAll(errors)
            warningsSnapshot.clear()
            warningsSnapshot.addAll(warnings)
            setState(
                state.copy(
                    errors = errorsSnapshot.size,
                    warnings = warningsSnapshot.size,
                    errorsText = "Last 25 errors:\n" +
                        errorsSnapshot.takeLast(25)
                            .joinToString("\n", transform = ExceptionTypeFormatter.instance),
                    warningsText = "Last 25 warnings:\n" +
                        warningsSnapshot.takeLast(25)
                            .joinToString("\n", transform = ExceptionFormatter.instance)
                )
            )
        }
    /**
     * Declared after observer; the lambda reads it only when invoked, by which time every
     * initializer has run.
     */
    val warningsSnapshot = mutableListOf<Throwable>()

    /** Observes the collector of [tag]; its errors so far arrive at once. */
    fun observe(tag: DataTag) {
        // Calling getOrCreate with null data also resets the collector's baseErrors to empty and
        // notifies its current listeners.
        val collector = source.getOrCreate(tag, null)
        collector.listeners.add(observer)
        collector.rebuildCombined()
        observer(collector.combined, collector.warnings)
        registration = ObserverRegistration(collector, observer)
    }

    /** Calls [listener] with the state now and on every change, until the registration is closed. */
    fun subscribe(listener: ErrorLogStateListener): StoreRegistration {
        listeners.add(listener)
        listener(state)
        return StoreRegistration(this, listener)
    }

    fun setState(state: ErrorLogState) {
        this.state = state
        listeners.forEach { it(state) }
    }
}
