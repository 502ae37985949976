/*
 * Serializable response whose snake_case JSON keys map through SerialName to an access token,
 * email and first and last names.
 */
package de.rendavia.mobileservice.tconnect.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TConnectAuthorizeResponseDto(
	@SerialName("access_token") val accessToken: String,
	@SerialName("email") val email: String,
	@SerialName("first_name") val firstName: String,
	@SerialName("last_name") val lastName: String
)
