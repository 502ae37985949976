/*
 * Serializable request body whose only field is a required username, handled by
 * kotlinx.serialization.
 */
package de.rendavia.mobileservice.customer.passwordreset.dto

import kotlinx.serialization.Serializable

@Serializable
data class ForgotPasswordRequestDto(
    val username: String
)
