package components

/** The components a [ComponentFactory] builds from, looked up by type. */
class ComponentContainer(private vararg val components: Any) {
    fun <T> get(type: Class<T>): T =
        type.cast(components.firstOrNull { type.isInstance(it) } ?: throw IllegalArgumentException("No component of $type"))

    fun <T> setOf(type: Class<T>): Set<T> = components.filter { type.isInstance(it) }.map { type.cast(it) }.toSet()

    /** The component of [type], looked up only when first read. */
    fun <T> getProvider(type: Class<T>): Lazy<T> = lazy { get(type) }
}
