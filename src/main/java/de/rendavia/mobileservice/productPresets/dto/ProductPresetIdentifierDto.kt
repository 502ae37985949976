/*
 * Serializable value holding a type label, an integer id and a service name.
 */
package de.rendavia.mobileservice.productPresets.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProductPresetIdentifierDto(
        val type: String,
        val id: Int,
        val service: String
)
