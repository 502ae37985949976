/*
 * Models one cart line item as a kotlinx-serializable JSON shape. Child items of the same type
 * nest under string keys, and validation errors and corrections travel alongside the priced
 * product data.
 */
package de.rendavia.mobileservice.cartPrice.dto

import de.rendavia.mobileservice.core.model.ValidationErrorDto
import de.rendavia.mobileservice.payment.dto.ProductIdentifierDto
import app.core.BigDecimalSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import java.math.BigDecimal

/**
 * Every property defaults to null, so any key may be missing from decoded JSON. Only the four
 * SerialName properties use snake_case keys; the rest keep their Kotlin names, such as
 * purchaseableAnonymous. Price goes through BigDecimalSerializer, while creditAmount stays a plain
 * string.
 */
@Serializable
data class CartProductDto(
    val guid: String? = null,
    val identifier: ProductIdentifierDto? = null,
    val fields: JsonObject? = null,
    val personalization: JsonObject? = null,
    val subproducts: Map<String, CartProductDto>? = null,
    val errors: List<ValidationErrorDto>? = null,
    val corrections: List<CorrectionDto>? = null,
    @SerialName("similar_purchase") val similarPurchase: Boolean? = null,
    @SerialName("similar_purchase_confirmed") val similarPurchaseConfirmed: Boolean? = null,
    @Serializable(BigDecimalSerializer::class) val price: BigDecimal? = null,
    @SerialName("credit_amount") val creditAmount: String? = null,
    val purchaseableAnonymous: Boolean? = null,
    val currency: String? = null,
    @SerialName("device_identifier") val deviceIdentifier: String? = null,
)
