/*
 * Models the login reply as serializable data, reading the authorization_types key into
 * authorizationTypes; absent fields fall back to an empty list or message.
 */
package de.rendavia.mobileservice.login.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginResponseDto(
    @SerialName("authorization_types")
    val authorizationTypes: List<AuthorizationDto> = listOf(),
    val message: String = "",
)
