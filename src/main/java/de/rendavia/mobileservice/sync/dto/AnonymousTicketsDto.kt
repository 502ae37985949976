package de.rendavia.mobileservice.sync.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A ticket bought without login, sent with the sync request so the server returns it again.
 */
@Serializable
data class AnonymousTicketsDto(
    @SerialName("purchase_id") val purchaseId: String,
    @SerialName("customer_code") val customerCode: String? = null,
)
