package de.rendavia.mticket

import de.rendavia.mticket.model.tconnect.TConnectServer

/** Receives the TConnect servers the repository holds (InfoOptionViewModel, TicketListViewModel.loadTConnectServer). */
fun interface TConnectServerLoadedCallback {
    fun onTConnectServerLoaded(servers: List<TConnectServer>)
}
