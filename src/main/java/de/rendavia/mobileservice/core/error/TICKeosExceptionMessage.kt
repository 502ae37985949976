/*
 * Serializable message with its actions, which default to an empty list when the input omits them.
 */
package de.rendavia.mobileservice.core.error

import kotlinx.serialization.Serializable

@Serializable
data class TICKeosExceptionMessage(
    val message: String,
    val actions: List<TICKeosExceptionAction> = emptyList(),
)
