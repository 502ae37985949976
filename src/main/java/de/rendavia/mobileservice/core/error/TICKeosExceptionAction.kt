/*
 * Serializable action with a label, a type string and optional content that defaults to null when
 * absent.
 */
package de.rendavia.mobileservice.core.error

import kotlinx.serialization.Serializable

@Serializable
data class TICKeosExceptionAction(
    val label: String,
    val type: String,
    val content: TICKeosExceptionActionContent? = null,
)
