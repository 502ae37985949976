package app.core

/**
 * Names the security that a ticket's barcode needs; the fetchers are registered by the key's class
 * (MultiplexGetTicketSecurityProviderUseCase).
 */
sealed class TicketSecurityKey {
    /** The barcode is shown as it came. */
    object Nop : TicketSecurityKey()

    /** The barcode is signed on the device by the provider with this id. */
    data class MobilePlus(val id: Int) : TicketSecurityKey()
}
