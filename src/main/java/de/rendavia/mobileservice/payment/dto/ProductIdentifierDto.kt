/*
 * Three-string product identifier whose wire format comes from ProductIdentifierSerializer instead
 * of the generated serializer.
 */
package de.rendavia.mobileservice.payment.dto

import app.core.ProductIdentifierSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ProductIdentifierSerializer::class)
data class ProductIdentifierDto(
    val type: String,
    val service: String,
    val id: String,
) {
    companion object
}
