package de.rendavia.mobileservice.sync.dto

import de.rendavia.mobileservice.payment.dto.ProductIdentifierDto
import kotlinx.serialization.Serializable

/**
 * A customer credit sent with the sync answer; credit is the formatted amount.
 */
@Serializable
data class CreditDto(
    val identifier: ProductIdentifierDto? = null,
    val name: String? = null,
    val description: String? = null,
    val credit: String? = null,
)
