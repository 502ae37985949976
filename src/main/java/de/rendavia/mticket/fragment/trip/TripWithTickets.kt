package de.rendavia.mticket.fragment.trip

import de.rendavia.mticket.model.ticket.BaseTicketMeta
import de.rendavia.mticket.model.trip.Trip

/** A trip with the stored tickets it names, and whether it is over (by network time). */
class TripWithTickets(val trip: Trip, val tickets: List<BaseTicketMeta>, val expired: Boolean)
