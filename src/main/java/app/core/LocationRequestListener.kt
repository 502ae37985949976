package app.core

import de.talnolor.data.Location

/** Hears how a [LocationRequest4] goes; each step has a default that does nothing or hands on. */
interface LocationRequestListener {
    fun onStarted() {}

    /** The request was started again while it ran: nothing new happens. */
    fun onNoAction() {}

    fun onError(error: EventsResponse) {}

    fun onCancel() {}

    /** The locations found; hands them on to [onLocationsFound]. */
    fun onResult(resultList: List<Location>?) = onLocationsFound(resultList.orEmpty())

    fun onLocationsFound(locs: List<Location>) {}
}
