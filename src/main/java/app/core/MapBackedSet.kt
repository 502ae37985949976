/*
 * A mutable set whose elements are the keys of a MapStorage with Unit values. Size, membership and
 * iteration read the map, and the bulk operations loop over the single-element ones.
 */
package app.core

/**
 * A [MutableSet] wrapper around [Map].
 */
class MapBackedSet : MutableSet<Any> {
    val map = MapStorage<Any, Unit>()

    override val size: Int
        get() = map.size

    override fun add(element: Any): Boolean {
        return if (map.containsKey(element)) {
            false
        } else {
            map[element] = Unit
            true
        }
    }

    override fun addAll(elements: Collection<Any>): Boolean {
        // map is eager, so every element is added before any runs; e.g. [a, a] on an empty set
        // adds a once and returns true.
        return elements.map { add(it) }.any { it }
    }

    override fun clear() {
        map.clear()
    }

    override fun contains(element: Any): Boolean {
        return element?.let { map.containsKey(it) } == true
    }

    override fun containsAll(elements: Collection<Any>): Boolean {
        return map.keys.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    override fun iterator(): MutableIterator<Any> {
        return map.keys.iterator()
    }

    override fun remove(element: Any): Boolean {
        return element != null && map.remove(element) != null
    }

    override fun removeAll(elements: Collection<Any>): Boolean {
        return elements.map { element: Any ->
            remove(element)
        }.any { it }
    }

    override fun retainAll(elements: Collection<Any>): Boolean {
        // Collects the keys to drop into a separate list first, so the map is not changed while
        // its keys are iterated.
        val toRemove = map.keys.filter { !elements.contains(it) }
        return removeAll(toRemove)
    }
}
