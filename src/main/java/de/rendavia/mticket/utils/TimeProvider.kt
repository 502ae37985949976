package de.rendavia.mticket.utils

/** The device's current time in epoch milliseconds (the ticket database's expiry queries). */
interface TimeProvider {
    val time: Long
}
