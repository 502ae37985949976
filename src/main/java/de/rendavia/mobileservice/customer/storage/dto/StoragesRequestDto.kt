/*
 * Serializable wrapper that holds StorageRequestDto items under the storages field.
 */
package de.rendavia.mobileservice.customer.storage.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class StoragesRequestDto(
    val storages: List<StorageRequestDto>,
)
