/*
 * Serializable pair of category id and type, both required strings.
 */
package de.rendavia.mobileservice.product.dto

import kotlinx.serialization.Serializable

@Serializable
data class CategoryIdentifierDto(
    val id: String,
    val type: String
)
