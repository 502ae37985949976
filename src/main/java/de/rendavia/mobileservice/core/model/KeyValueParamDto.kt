/*
 * A serializable pair of key and value strings; decoding fails if either is missing.
 */
package de.rendavia.mobileservice.core.model

import kotlinx.serialization.Serializable

@Serializable
data class KeyValueParamDto(
    val key: String,
    val value: String,
)
