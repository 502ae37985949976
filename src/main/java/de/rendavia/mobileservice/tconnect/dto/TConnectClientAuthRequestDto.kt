/*
 * Serializable request body with one field, written to JSON as client_id from clientId.
 */
package de.rendavia.mobileservice.tconnect.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TConnectClientAuthRequestDto(
	@SerialName("client_id") val clientId: String
)
