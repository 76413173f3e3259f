package app.clicks

/** What the error log shows: counts, the text of the last errors and warnings, and whether it is on. */
data class ErrorLogState(
    val errors: Int,
    val warnings: Int = 0,
    val errorsText: String = "",
    val warningsText: String = "",
    val errorLogEnabled: Boolean = false,
)
