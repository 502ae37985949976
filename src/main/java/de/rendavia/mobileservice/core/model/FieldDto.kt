/*
 * Models one form field read from JSON, mapping snake_case keys such as label_html onto Kotlin
 * properties.
 */
package de.rendavia.mobileservice.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Optional keys that are missing decode as null.
 */
@Serializable
data class FieldDto(
    val type: String,
    val label: String? = null,
    @SerialName("label_html") val labelHtml: String? = null,
    val description: String? = null,
    val name: String,
    @SerialName("request_block") val requestBlock: String,
    val role: String? = null,
    val content: ContentDto,
)
