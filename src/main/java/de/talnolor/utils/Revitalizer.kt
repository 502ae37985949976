package de.talnolor.utils

import de.talnolor.data.Location

/**
 * Finds the locations inside stored data of type [T] and puts fresher versions of them back, by
 * location key. A key that maps to null stands for a location that no longer exists.
 */
interface Revitalizer<T> {
    /**
     * @return [item] itself when nothing changed, a new item with the fresh locations, or null if
     * a location of the item no longer exists
     */
    fun applyRevitalizedLocations(item: T, locations: Map<String, Location>, keepNames: Boolean): T?

    /** Puts the locations of [item] into [locations], by key. */
    fun extractLocations(item: T, locations: MutableMap<String, Location>)
}
