/*
 * Map of named entries that is compared by content and iterated as pairs. Builder copies the
 * entries into an insertion-ordered map, and EMPTY is a shared set with no entries.
 */
package app.core

import java.util.LinkedHashMap

class ParameterSet(val entries: Map<String, Entry>) : Iterable<Pair<String, ParameterSet.Entry>> {

    constructor() : this(emptyMap())

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is ParameterSet && entries == other.entries
    }

    override fun hashCode(): Int {
        return entries.hashCode()
    }

    override fun iterator(): Iterator<Pair<String, Entry>> {
        // Copies all entries into a list of pairs before iterating, in the map's own order.
        return entries.map { (k, v) -> Pair(k, v) }
            .iterator()
    }

    override fun toString(): String {
        return "Parameters(entries=$entries)"
    }

    /**
     * Every Entry equals every other and hashes to 0, so two sets are equal exactly when their key
     * sets match.
     */
    class Entry {
        override fun equals(other: Any?): Boolean {
            return this === other || other is Entry
        }

        override fun hashCode(): Int {
            return 0
        }

        override fun toString(): String {
            return "Entry(value=null, memoryCacheKey=null)"
        }
    }

    class Builder(parameters: ParameterSet) {
        val map: LinkedHashMap<String, Entry> = LinkedHashMap(parameters.entries)
    }

    companion object {
        @JvmField
        val EMPTY = ParameterSet()
    }
}
