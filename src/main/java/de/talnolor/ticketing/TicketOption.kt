/*
 * Holds a title and url string, serializable via kotlinx.serialization's generated serializer.
 */
package de.talnolor.ticketing

import kotlinx.serialization.Serializable

@Serializable
class TicketOption(val title: String, val url: String)
