package app.core

/**
 * Removes the elements of a collection that match a predicate.
 */
object MutableListUtils {
    @JvmStatic
    fun <T> removeWhere(collection: MutableCollection<T>, predicate: (T) -> Boolean): Boolean =
        collection.removeAll(predicate)
}
