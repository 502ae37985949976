package app.core

import de.talnolor.data.Location

/**
 * Picks a location through the location search (LocationSearchFragment): the activity registers
 * one under "HAF.KEY_LOCATION_SEARCH_PROVIDER" (LocationSearchProvider). The pick, or null when the
 * search was left, goes to the listener with the caller's id.
 */
interface LocationSearchProvider2 {
    fun interface OnSelectionListener {
        fun onLocationPicked(location: Location?, id: Int)
    }

    fun pickLocation(args: LocationSelectionArgs, listener: OnSelectionListener, id: Int)
}

/** The location search under the name the activity's provider uses. */
typealias LocationSearch = LocationSearchProvider2
