/*
 * Wraps one string so kotlinx.serialization encodes it under a value field.
 */
package de.rendavia.mobileservice.customer.storage.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class StorageRequestEntryValueDto(
    val value: String,
)
