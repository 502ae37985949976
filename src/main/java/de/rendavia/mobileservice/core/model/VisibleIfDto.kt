/*
 * Serializable visibility rule with a required type; pattern and field may be absent when decoded
 * and then default to null.
 */
package de.rendavia.mobileservice.core.model

import kotlinx.serialization.Serializable

@Serializable
data class VisibleIfDto(
    val type: String,
    val pattern: String? = null,
    val field: String? = null
)
