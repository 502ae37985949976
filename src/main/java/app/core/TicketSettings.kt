package app.core

/**
 * What the ticket screens' view models get beside the ticket use cases (TicketComponent): the
 * resolver that secures a ticket's barcode by its security key.
 */
class TicketSettings(val securityProviderResolver: TicketSecurityProviderResolver)
