/*
 * Models one named storage together with its list of key/value entries.
 */
package de.rendavia.mobileservice.customer.storage.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class StorageResponseDto(
    val name: String,
    @SerialName("values")
    val entries: List<StorageResponseEntryDto>,
)
