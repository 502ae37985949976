/*
 * Serializable request that pairs a name with a list of key-value entries.
 */
package de.rendavia.mobileservice.customer.storage.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StorageRequestDto(
    val name: String,
    @SerialName("values")
    val entries: List<StorageRequestEntryDto>
)
