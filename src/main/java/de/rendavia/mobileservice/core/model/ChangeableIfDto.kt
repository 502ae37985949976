package de.rendavia.mobileservice.core.model

import kotlinx.serialization.Serializable

/**
 * When a field may be changed: type "always" or "never" (see ChangeableIfDeserializer).
 */
@Serializable
data class ChangeableIfDto(
    val type: String,
)
