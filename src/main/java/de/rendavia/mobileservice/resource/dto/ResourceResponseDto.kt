/*
 * Serializable record describing one resource; the mimeType property uses the serialized name
 * mime_type instead of its Kotlin name.
 */
package de.rendavia.mobileservice.resource.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class ResourceResponseDto(
    val identifier: String,
    val hash: String,
    @SerialName("mime_type") val mimeType: String,
    val size: Int,
    val url: String,
)
