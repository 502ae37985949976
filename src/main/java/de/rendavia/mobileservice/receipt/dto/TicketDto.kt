/*
 * Serializable ticket payload whose two optional snake_case fields decode as null when absent.
 */
package de.rendavia.mobileservice.receipt.dto

import kotlinx.serialization.Serializable

@Serializable
data class TicketDto(
    val purchase_id: String? = null,
    val customer_code: String? = null,
)
