/*
 * Exposes a TicketDownloadStateReceiverImpl instance as the TicketDownloadStateReceiver interface
 * type.
 */
package de.rendavia.mticket.services.sync.tickets

interface TicketDownloadModule {
    fun creditRepository(impl: TicketDownloadStateReceiverImpl): TicketDownloadStateReceiver
}
