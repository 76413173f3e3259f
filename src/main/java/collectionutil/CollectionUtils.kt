package collectionutil

object CollectionUtils {
    /** The size of a collection, or [default] for any other iterable. */
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int =
        if (items is Collection<*>) items.size else default
}
