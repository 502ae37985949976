/*
 * Deserializes a client authentication response body into its access_token string.
 */
package de.rendavia.mobileservice.tconnect.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TConnectClientAuthResponseDto(
    @SerialName("access_token") val accessToken: String,
)
