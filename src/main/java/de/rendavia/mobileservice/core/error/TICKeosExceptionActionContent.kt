/*
 * Serializable payload holding the one identifier string that an action's content carries.
 */
package de.rendavia.mobileservice.core.error

import kotlinx.serialization.Serializable

@Serializable
data class TICKeosExceptionActionContent(
    val identifier: String,
)
