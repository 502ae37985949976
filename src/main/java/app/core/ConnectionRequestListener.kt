package app.core

import de.talnolor.data.Connection

/** Told of the outcome of a [ConnectionRequester] load, on the loading thread. */
abstract class ConnectionRequestListener {
    abstract fun onRequestError(error: EventsResponse)

    /** [details]: further details of the answer, null when the load gives none. */
    abstract fun onConnectionLoaded(connection: Connection, details: Any?)
}
