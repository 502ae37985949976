package de.rendavia.mticket.model.ticketuser

import de.rendavia.mticket.utils.CoDispatchers

/** TicketUserRepositoryWrapper over the shop database's TicketUserRepository. */
class TicketUserRepositoryWrapperImpl(
    private val ticketUserRepository: TicketUserRepository,
    private val coDispatchers: CoDispatchers,
) : TicketUserRepositoryWrapper
