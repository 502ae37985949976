/*
 * Describes one payment option as a kotlinx.serialization model, mapping snake_case JSON keys onto
 * Kotlin properties through @SerialName. Properties with defaults may be absent from the input;
 * the rest must be present.
 */
package de.rendavia.mobileservice.payment.dto

import de.rendavia.mobileservice.cartPrice.dto.InitParametersDto
import de.rendavia.mobileservice.core.model.LayoutBlockDto
import app.core.InitParametersSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, a missing id, name, hint_text, stored, storable,
 * storable_standalone, deletable, type, default_settable or logo_url makes decoding fail.
 * default_settable may be null but not absent. Keys such as customer_default default to false only
 * when absent, so an explicit null still yields null. init_parameters is decoded only through
 * InitParametersSerializer.
 */
@Serializable
public data class PaymentDto(
    val id: String,
    val method: String,
    val provider: String,
    val name: String,
    @SerialName("logo_resource_identifier") val logoResourceIdentifier: String? = null,
    @SerialName("logo_resource_identifier_quickcheckout") val logoResourceIdentifierQuickcheckout: String? = null,
    @SerialName("quick_checkout_supported") val quickCheckoutSupported: Boolean? = null,
    @SerialName("hint_text") val hintText: String,
    @SerialName("has_additional_step") val hasAdditionalStep: Boolean? = false,
    @SerialName("needed_features") val neededFeatures: List<String>? = null,
    @SerialName("layout_blocks") val layoutBlocks: List<LayoutBlockDto>? = null,
    val stored: Boolean,
    val storable: Boolean,
    @SerialName("storable_standalone") val storableStandalone: Boolean,
    @SerialName("customer_default") val customerDefault: Boolean? = false,
    @SerialName("system_default") val systemDefault: Boolean? = false,
    val selectable: Boolean = true,
    val deletable: Boolean,
    val type: String,
    @SerialName("default_settable") val defaultSettable: Boolean?,
    @SerialName("logo_url") val logoUrl: String,
    @SerialName("hint_text_for_anonymous_quick_checkout") val hintTextForAnonymousQuickCheckout: String? = null,
    @SerialName("tint_color") val tintColor: String? = null,
    @SerialName("text_color") val textColor: String? = null,
    @SerialName("init_parameters") @Serializable(with = InitParametersSerializer::class) val initParameters: InitParametersDto? = null,
)
