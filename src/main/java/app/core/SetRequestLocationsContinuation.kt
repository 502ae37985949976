/*
 * Marks the connection messages as having locations, stores origin and destination in one modify
 * block, and then calls update(null, false).
 */
package app.core

import de.talnolor.data.Location

fun ConnectionViewModel.setRequestLocations(origin: Location, destination: Location) {
    messages.modify {
        hasLocations = true
        // locations of type 99 are not taken over
        this.origin = if (origin.type == 99)
            null else origin
        this.destination = if (destination.type == 99)
            null else destination
        update(null, false)
    }
}
