package de.talnolor.ticketing

/** Told when the ticket shop's user logs in or out (TicketEosConnector.addLoginEventListener). */
interface LoginEventListener {
    fun onLoginSuccess()
    fun onLogoutSuccess()
}

/** The connector's name of [LoginEventListener]. */
typealias EosLoginEventListener = LoginEventListener
