/*
 * Holds one entitlement's data as an immutable value that kotlinx.serialization can encode and
 * decode. Only id must be supplied; every other field has a default (null, an empty context-menu
 * list, or the UNKNOWN category), so decoding accepts input where those keys are missing.
 */
package de.talnolor.spf.service

import app.core.ProductCategory as EntitlementBookeeType
import app.core.TicketStatus as EntitlementStatus
import kotlinx.serialization.Serializable

/**
 * Price and the three time fields are kept as raw strings, and nothing in this class parses or
 * checks them.
 */
@Serializable
data class MobileEntitlementMetaData(
    val bookingId: String? = null,
    val description: String? = null,
    val id: String,
    val name: String? = null,
    val price: String? = null,
    val provider: MobileEntitlementProvider? = null,
    val status: EntitlementStatus? = null,
    val timeBought: String? = null,
    val timeValidEnd: String? = null,
    val timeValidStart: String? = null,
    val type: String? = null,
    val url: String? = null,
    val contextMenuEntries: List<ContextMenuEntry> = emptyList(),
    val displayState: UsageClientMessage? = null,
    val bookeeType: EntitlementBookeeType = EntitlementBookeeType.UNKNOWN
)
