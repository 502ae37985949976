package app.core

// The list helpers of kotlin.collections as the compiled code calls them, with the index first.

object ListUtils2 {
    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)

    @JvmStatic
    fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()

    /** The first item, or null for an empty list (its caller checks for null). */
    @JvmStatic
    fun <T> first(list: List<T>): T? = list.firstOrNull()

    @JvmStatic
    fun <T> elementAt(index: Int, list: List<T>): T = list.elementAt(index)

    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()
}

object CollectionUtils2 {
    @JvmStatic
    fun <T> elementOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)

    @JvmStatic
    fun <T> first(items: Iterable<T>): T = items.first()

    @JvmStatic
    fun <T> firstOrNull(items: Iterable<T>): T? = items.firstOrNull()

    @JvmStatic
    fun <T> single(items: Iterable<T>): T = items.single()

    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> toSet(items: Iterable<T>): Set<T> = items.toSet()
}
