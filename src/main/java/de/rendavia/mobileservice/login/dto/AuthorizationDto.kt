/*
 * Serializable name and type strings plus a nested header object, all required.
 */
package de.rendavia.mobileservice.login.dto

import kotlinx.serialization.Serializable

@Serializable
data class AuthorizationDto(
    val name: String,
    val type: String,
    val header: AuthorizationHeaderDto,
)
