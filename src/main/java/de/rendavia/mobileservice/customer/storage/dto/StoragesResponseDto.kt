/*
 * Wraps StorageResponseDto items under the storages field, one item per named storage.
 */
package de.rendavia.mobileservice.customer.storage.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class StoragesResponseDto(
    val storages: List<StorageResponseDto>,
)
