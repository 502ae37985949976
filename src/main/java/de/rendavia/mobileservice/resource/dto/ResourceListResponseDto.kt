/*
 * Serializable response that pairs a required resource list with a required hash string.
 */
package de.rendavia.mobileservice.resource.dto

import kotlinx.serialization.Serializable

@Serializable
data class ResourceListResponseDto(
    val resources: List<ResourceResponseDto>,
    val hash: String
)
