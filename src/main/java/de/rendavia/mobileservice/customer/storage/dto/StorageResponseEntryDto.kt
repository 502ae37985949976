/*
 * One storage entry, where the key, the value and the update time are each kept as a string.
 */
package de.rendavia.mobileservice.customer.storage.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class StorageResponseEntryDto(
    val key: String,
    val value: String,
    val updatedAt: String,
)
