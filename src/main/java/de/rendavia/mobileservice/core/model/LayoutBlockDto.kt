/*
 * Groups an optional headline, hint text and FieldDto list; absent keys decode as null.
 */
package de.rendavia.mobileservice.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LayoutBlockDto(
    val headline: String? = null,
    @SerialName("hint_text") val hintText: String? = null,
    val fields: List<FieldDto>? = null,
)
