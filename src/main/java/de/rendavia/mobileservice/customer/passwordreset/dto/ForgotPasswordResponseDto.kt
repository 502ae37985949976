/*
 * Serializable response whose message can be null and reassigned after construction.
 */
package de.rendavia.mobileservice.customer.passwordreset.dto

import kotlinx.serialization.Serializable

@Serializable
public data class ForgotPasswordResponseDto(
    public var message: String?
)
