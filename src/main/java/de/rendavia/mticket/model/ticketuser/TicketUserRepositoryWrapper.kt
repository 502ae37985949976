package de.rendavia.mticket.model.ticketuser

/** The ticket users for callers outside coroutines (TicketUserModule binds it to the database's repository). */
interface TicketUserRepositoryWrapper
