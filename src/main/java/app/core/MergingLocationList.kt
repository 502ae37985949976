/*
 * Holds location entries so that each location appears only once. Adding an entry whose location
 * equals one already present merges its source flags into that entry instead of appending it. The
 * flags are combined with OR, so an entry can only gain sources.
 */
package app.core

import de.talnolor.data.Location

class MergingLocationList : ArrayList<LocationEntry>() {

    override fun addAll(elements: Collection<LocationEntry>): Boolean {
        if (this.size == 0) {
            // On an empty list the batch is appended without merging, so duplicates inside that
            // first batch stay.
            return super.addAll(elements)
        } else {
            for (location in elements) {
                add(location)
            }
        }
        // Returns true even when every element was merged and the list did not grow.
        return true
    }

    override fun add(location: LocationEntry): Boolean {
        var newLocation = location.location
        var foundMatch : LocationEntry? = null

        for (i in indices) {
            val candidate = get(i).location

            if (candidate == newLocation) {
                foundMatch = get(i)
                break
            }
        }

        if (foundMatch != null) {
            foundMatch.fromHistory = foundMatch.fromHistory || location.fromHistory
            foundMatch.fromFavorites = foundMatch.fromFavorites || location.fromFavorites
            foundMatch.fromServer = foundMatch.fromServer || location.fromServer
            foundMatch.fromNearby = foundMatch.fromNearby || location.fromNearby

            // A server entry supplies the remote id only when the existing location has none.
            if (location.fromServer && foundMatch.location.remoteId == null) {

                val existing = foundMatch.location

                // Rebuilds the location from the existing fields, taking only the remote id from
                // the incoming entry.
                foundMatch.location = Location(
                    existing.name, existing.type, existing.geoPoint, existing.altitude, existing.stationNumber, existing.provider,
                    existing.distance, location.location.remoteId, existing.isToRefine, existing.icon, existing.iconResource,
                    existing.productMask, existing.wasCurrentPosition, existing.accuracyInMeters, existing.infotexts,
                    existing.interAppUrl, existing.websiteURL, existing.dataGrids, existing.messages, existing.mainMast, existing.isMapSelectable,
                    existing.tariff, existing.extCont, existing.description, existing.contentStyle, existing.mapDisplayMode,
                    existing.mapMarkerContentStyleTemplateId, existing.isFavorable, existing.hasDetails, existing.products,
                    existing.childLocations, existing.floorInfo, null)
            }
            // Returns false for a merge, because the list's size did not change.
            return false

        } else {
            return super.add(location)
        }
    }

    fun truncateToFour() {
        // Keeps the first four entries; a list of four or fewer is left as it is.
        if (4 < size) removeRange(4, size)
    }
}
