/*
 * Describes one validation rule decoded from JSON through kotlinx.serialization, with type and
 * message required.
 */
package de.rendavia.mobileservice.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys take defaults: null for the optional text fields and 0 for the four integer length
 * limits.
 */
@Serializable
data class ValidatorDto(
    val type: String,
    val format: String? = null,
    val pattern: String? = null,
    val field: String? = null,
    val default: String? = null,
    val message: String,
    val max: String? = null,
    val min: String? = null,
    @SerialName("max_length") val maxLength: Int = 0,
    @SerialName("min_length") val minLength: Int = 0,
    @SerialName("max_relative") val maxRelative: Int = 0,
    @SerialName("min_relative") val minRelative: Int = 0,
)
