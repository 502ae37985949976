package app.core

/** Missing class, written from its caller: opens a web ticket list, where a module registers one. */
interface WebTicketListNavigator {
    fun open()
}
