package app.clicks

class ErrorLogStore(val source: ServiceRegistry) {
    @JvmField
    var state = ErrorLogState(0)
    val listeners = mutableSetOf<(ErrorLogState) -> Unit>()
    var registration: ObserverRegistration? = null
    val errorsSnapshot = mutableListOf<Throwable>()
    /**
     * This reads warningsSnapshot, declared below, so it must not run before construction
     * finishes. Counts cover the full lists, while the text shows only the last 25 of each.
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
    val warningsSnapshot = mutableListOf<Throwable>()

    /**
     * State is stored before listeners run, so they see it through the store too.
     */
    fun setState(state: ErrorLogState) {
        this.state = state
        listeners.forEach { it(state) }
    }
}
