package de.rendavia.mticket.common

/** Told when the offset between the device clock and the server's time changed. */
interface ServerTimeOffsetChangedListener {
    fun onServerTimeOffsetChanged(offsetMs: Long)
}
