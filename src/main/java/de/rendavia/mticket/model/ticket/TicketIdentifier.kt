package de.rendavia.mticket.model.ticket

import com.google.gson.annotations.SerializedName

/**
 * Names a ticket to download: its purchase id and, for tickets bought without an account, the
 * customer code that proves the purchase.
 */
data class TicketIdentifier(
    @SerializedName("purchase_id") val ticketId: String,
    @SerializedName("customer_code") val customerCode: String?,
    @Transient val isAnonymous: Boolean,
)
