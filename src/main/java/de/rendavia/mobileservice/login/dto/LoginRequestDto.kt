/*
 * Serializable wrapper that nests the credentials object under a "credentials" field.
 */
package de.rendavia.mobileservice.login.dto

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequestDto(
    val credentials: AuthorizationCredentialsDto,
)
