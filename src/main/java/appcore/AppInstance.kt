package appcore

/** One app instance; its key keeps its stored data apart from other instances'. */
class AppInstance(private val key: String) {
    fun getKey(): String = key
}
