package app.core

/**
 * Merge two collections. Depending on the type we try to reduce the number of spare memory allocations.
 */
internal fun <T> mergeCollections(src: Collection<T>?, items: Collection<T>): Collection<T>? {
    return if (items.isEmpty()) {
        src
    } else if (src == null) {
        items
    } else if (src is LinkedHashSet<*>) {
        src as MutableCollection<T>?
        src.addAll(items)
        src
    } else {
        // Other collections are copied; duplicates are dropped and insertion order is kept.
        val mutable = LinkedHashSet(src)
        mutable.addAll(items)
        mutable
    }
}

/**
 * Keeps only the scopes that are neither null nor the empty scope.
 */
internal fun nonEmptyScopes(scopes: ArrayList<Scope?>): CompactList<Scope> {
    val result = CompactList<Scope>()
    for (scope in scopes) {
        if (scope != null && scope != Scope.Empty) {
            result.add(scope)
        }
    }
    return result
}
