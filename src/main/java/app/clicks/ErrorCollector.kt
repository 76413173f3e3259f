/*
 * Collects errors for listeners. addError marks the cached combined list stale, and
 * rebuildCombined refills it with baseErrors followed by errors, but only when it is stale.
 */
package app.clicks

class ErrorCollector {
    val listeners = mutableSetOf<(List<Throwable>, List<Throwable>) -> Unit>()
    val combined = mutableListOf<Throwable>()
    val errors = mutableListOf<Throwable>()
    val warnings = mutableListOf<Throwable>()
    var baseErrors = listOf<Throwable>()
    var upToDate = true

    fun addError(e: Exception) {
        errors.add(e)
        notifyListeners()
    }

    fun notifyListeners() {
        upToDate = false
        // With no listeners, the combined list stays stale until a later rebuildCombined call.
        if (listeners.isEmpty()) return
        rebuildCombined()
        listeners.forEach { it(combined, warnings) }
    }

    fun rebuildCombined() {
        if (upToDate) return
        combined.clear()
        combined.addAll(baseErrors)
        combined.addAll(errors)
        upToDate = true
    }
}
