package app.core

import de.talnolor.data.Stop

/** A trip or a section of one: from a departure stop to an arrival stop, with its duration and distance. */
interface MessageContainer {
    val departureStop: Stop
    val arrivalStop: Stop
    val duration: Int
    val distance: Int
}
