package components

/** Builds one component from the others in a container. */
fun interface ComponentFactory {
    fun create(container: ComponentContainer): Any
}
