/*
 * Suspending callback through which each TicketDownloadState is handed to a receiver.
 */
package de.rendavia.mticket.services.sync.tickets

interface TicketDownloadStateReceiver {
    suspend fun updateState(ticketDownloadState: TicketDownloadState)
}
