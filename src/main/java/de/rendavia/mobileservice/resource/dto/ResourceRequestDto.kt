/*
 * Serializable request with a required url; htaccess is null when not supplied.
 */
package de.rendavia.mobileservice.resource.dto

import kotlinx.serialization.Serializable

@Serializable
data class ResourceRequestDto(
    val url: String,
    val htaccess: String? = null
)
