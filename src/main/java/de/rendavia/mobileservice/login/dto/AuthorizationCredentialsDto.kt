/*
 * Serializable pair of password and username strings, both required, with field names as declared.
 */
package de.rendavia.mobileservice.login.dto

import kotlinx.serialization.Serializable

@Serializable
data class AuthorizationCredentialsDto(
    val password: String,
    val username: String,
)
