package de.rendavia.mticket.view

/** A view that holds resources (sensors, timers) until it is destroyed. */
interface Destroyable {
    fun destroy()
}
