/*
 * Serializable request body whose only field is a required username string.
 */
package de.rendavia.mobileservice.customer.email.dto

import kotlinx.serialization.Serializable

@Serializable
data class EmailSendRequestDto(
    val username: String
)
