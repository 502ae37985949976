package app.core

import de.talnolor.data.Location

/** A list that hands a picked location on to its [listener] (the nearby locations list). */
interface LocationSelector {
    val listener: NearbyLocationAdapter.OnLocationClickListener?

    /** A row's click handler: the picked location goes on through [onLocationSelected]. */
    interface OnLocationSelectedListener : NearbyLocationAdapter.OnLocationClickListener {
        fun onLocationSelected(location: Location?)

        override fun onLocationClick(loc: Location) = onLocationSelected(loc)
    }
}

/** Hands a picked [location] to this listener; no location, no call. */
fun NearbyLocationAdapter.OnLocationClickListener.onLocationSelected(location: Location?) {
    if (location != null) onLocationClick(location)
}
