/*
 * Serializable category reference made of a type and a path string.
 */
package de.rendavia.mobileservice.product.dto

import kotlinx.serialization.Serializable

@Serializable
data class CategoryResourceIdentifierDto(
    val type: String,
    val path: String
)
