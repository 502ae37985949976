/*
 * Turns a map into a list of key-value pairs in the map's iteration order, with shortcuts for
 * empty and one-entry maps.
 */
package app.core

fun <K, V> Map<K, V>.toPairList(): List<Pair<K, V>> {
    val entries: Set<Map.Entry<K, V>> = this.entries
    val iterator = entries.iterator()
    val noElements = this.size == 0
    if (noElements) {
        return emptyList()
    }
    if (!iterator.hasNext()) {
        return emptyList()
    }
    val firstEntry: Map.Entry<K, V> = iterator.next()
    // A one-entry map gets a single-element list without allocating an ArrayList.
    if (!iterator.hasNext()) {
        return listOf(firstEntry.key to firstEntry.value)
    }
    // Sized to the map because at least two entries remain; a three-entry map fills it with one
    // add and two loop passes.
    val list: MutableList<Pair<K, V>> = ArrayList<Pair<K, V>>(this.size)
    list.add(firstEntry.key to firstEntry.value)
    do {
        val entry = iterator.next()
        list.add(entry.key to entry.value)
    } while (iterator.hasNext())

    return list
}
