package app.core

/** Holds whether a request's time is a departure (true) or an arrival time (false). */
interface BdepartHolder {
    fun isDepartureTimeMode(): Boolean

    fun setDeparture(b: Boolean)
}
