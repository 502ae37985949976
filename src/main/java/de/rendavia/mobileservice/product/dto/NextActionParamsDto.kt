/*
 * Serializable parameters for NextActionDto: service, ref and path, all required strings.
 */
package de.rendavia.mobileservice.product.dto

import kotlinx.serialization.Serializable

@Serializable
data class NextActionParamsDto(
    val service: String,
    val ref: String,
    val path: String
)
