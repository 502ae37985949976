package de.talnolor.utils

import de.talnolor.data.Location

/**
 * The LocationRevitalizer keeps Locations with the same key "in sync":
 * if their names differ, the stored one takes the name of the given one
 */
class LocationRevitalizer : Revitalizer<Location> {

    /**
     * If the key is not in locationsByKey, item is returned unchanged. Otherwise the stored
     * instance is returned. With preferFresh and a different name, it is a copy of the stored one
     * that carries item's name.
     */
    override fun applyRevitalizedLocations(item: Location, locationsByKey: Map<String, Location>, preferFresh: Boolean): Location? {
        val key = item.createKey()
        var foundLocation : Location? = locationsByKey[key]
        if (preferFresh && foundLocation != null && foundLocation.name != item.name) {
            // if same id, but different name -> "update" it
            foundLocation = foundLocation.copy(name = item.name, serviceAreaQuery = null)
        }
        // A stored match wins over item even when the names differ, as long as preferFresh is
        // false.
        return if (locationsByKey.containsKey(key)) foundLocation else item
    }

    /**
     * Locations without a key are skipped. A later location with the same key overwrites the
     * earlier one.
     */
    override fun extractLocations(parent: Location, parentLocationsByKey: MutableMap<String, Location>) {
        parent.createKey()?.let {
            parentLocationsByKey[it] = parent
        }
    }
}
