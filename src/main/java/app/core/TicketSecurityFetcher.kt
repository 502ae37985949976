package app.core

interface TicketSecurityFetcher {

    /**
     * Returns the provider fetched for input.
     */
    suspend fun getTicketSecurityProvider(input: TicketSecurityKey): TicketSecurityProvider

}
