/*
 * Serializable header described by three required strings: name, type and value.
 */
package de.rendavia.mobileservice.login.dto

import kotlinx.serialization.Serializable

@Serializable
data class AuthorizationHeaderDto(
    val name: String,
    val type: String,
    val value: String,
)
