/*
 * Serializable action name; params may be omitted in input and default to null.
 */
package de.rendavia.mobileservice.product.dto

import kotlinx.serialization.Serializable

@Serializable
data class NextActionDto(
    val action: String,
    val params: NextActionParamsDto? = null
)
