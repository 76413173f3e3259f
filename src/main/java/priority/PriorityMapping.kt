package priority

/** How urgently an event is sent. */
enum class Priority { DEFAULT, VERY_LOW, HIGHEST }

/** Maps stored priority values (each priority's position in [Priority]) back to priorities. */
object PriorityMapping {
    fun fromValue(value: Int): Priority =
        Priority.entries.getOrNull(value) ?: throw IllegalArgumentException("Unknown priority value $value")
}
