package de.rendavia.mticket

/** Told when the user checks in or out with XiXo (TickeosLibrary.addXiXoCheckInStateListener). */
fun interface XiXoCheckInStateListener {
    fun onCheckInStateChanged(checkedIn: Boolean)
}
