/*
 * Forwards each TicketDownloadState to every listener from
 * TickeosLibraryInternal.getTicketDownloadEventListeners by calling the matching callback. The
 * listeners are called on Dispatchers.Main, so updateState suspends its caller until they have
 * run.
 */
package de.rendavia.mticket.services.sync.tickets

import de.rendavia.mticket.internal.TickeosLibraryInternal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TicketDownloadStateReceiverImpl : TicketDownloadStateReceiver {

    private val TAG = "TicketDownloadStateReceiver"

    /**
     * Each branch switches to the main dispatcher and returns only after all listeners have run,
     * so states sent one after another reach listeners in that order.
     */
    override suspend fun updateState(ticketDownloadState: TicketDownloadState) {
        // Error passes both ticketId and statusCode to onTicketDownloadFailed. The other
        // per-ticket states pass only ticketId.
        when (ticketDownloadState) {
            is TicketDownloadState.Error ->
                withContext(Dispatchers.Main) {
                    TickeosLibraryInternal.getTicketDownloadEventListeners().forEach { listener ->
                        listener.onTicketDownloadFailed(
                            ticketDownloadState.ticketId,
                            ticketDownloadState.statusCode
                        )
                    }
                }

            is TicketDownloadState.InProgress ->
                withContext(Dispatchers.Main) {
                    TickeosLibraryInternal.getTicketDownloadEventListeners().forEach { listener ->
                        listener.onTicketDownloadStarted(ticketDownloadState.ticketId)
                    }
                }

            is TicketDownloadState.Success ->
                withContext(Dispatchers.Main) {
                    TickeosLibraryInternal.getTicketDownloadEventListeners().forEach { listener ->
                        listener.onTicketDownloadFinished(ticketDownloadState.ticketId)
                    }
                }

            // AllFinished is an object, so it is matched by equality rather than with is, and it
            // carries no ticket id.
            TicketDownloadState.AllFinished ->
                withContext(Dispatchers.Main) {
                    TickeosLibraryInternal.getTicketDownloadEventListeners().forEach { listener ->
                        listener.onAllTicketDownloadsFinished()
                    }
                }
        }
    }
}
