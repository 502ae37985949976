/*
 * Serializable request body holding an id and a code, both required strings.
 */
package de.rendavia.mobileservice.tconnect.dto

import kotlinx.serialization.Serializable

@Serializable
data class TConnectAuthorizeRequestDto(
	val id: String,
	val code: String
)
