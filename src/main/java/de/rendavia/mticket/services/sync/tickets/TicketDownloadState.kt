/*
 * Closed set of download events: one ticket started, failed with a status code, or succeeded, plus
 * a final all-done signal.
 */
package de.rendavia.mticket.services.sync.tickets

sealed class TicketDownloadState {
    data class InProgress(val ticketId: String) : TicketDownloadState()
    data class Error(val ticketId: String, val statusCode: Int) : TicketDownloadState()
    data class Success(val ticketId: String) : TicketDownloadState()
    object AllFinished : TicketDownloadState()
}
