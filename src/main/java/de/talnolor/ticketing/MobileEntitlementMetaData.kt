package de.talnolor.ticketing

import app.core.TicketStatus as EntitlementStatus
import de.talnolor.spf.service.MobileEntitlementProvider
import kotlinx.serialization.Serializable

/**
 * Represents meta data for a mobile entitlement (ticket)
 */
@Serializable
internal data class MobileEntitlementMetaData(
    /**
     * The booking id
     */
    val bookingId: String? = null,

    /**
     * The ticket description
     */
    val description: String? = null,

    /**
     * The ticket id (should never be null)
     */
    val id: String,

    /**
     * The ticket name
     */
    val name: String? = null,

    /**
     * The ticket price
     */
    val price: String? = null,

    /**
     * The mobile entitlement provider
     */
    val provider: MobileEntitlementProvider? = null,

    /**
     * The ticket status
     */
    val status: EntitlementStatus? = null,

    /**
     * The timestamp when the ticket was bought
     */
    val timeBought: String? = null,

    /**
     * The timestamp when the ticket validity ended
     */
    val timeValidEnd: String? = null,

    /**
     * The timestamp when the ticket validity started
     */
    val timeValidStart: String? = null,

    /**
     * The ticket type
     */
    val type: String? = null,

    /**
     * The url for the ticket
     */
    val url: String? = null
)
