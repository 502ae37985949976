/*
 * Serializable key-value string pair, used as an entry of StorageRequestDto's values list.
 */
package de.rendavia.mobileservice.customer.storage.dto

import kotlinx.serialization.Serializable

@Serializable
data class StorageRequestEntryDto(
    val key: String,
    val value: String
)
