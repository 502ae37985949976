/*
 * Holds Google Pay initialization values as a kotlinx-serializable subtype of InitParametersDto.
 */
package de.rendavia.mobileservice.cartPrice.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class InitParametersGooglePayDto(
    override val type: String,
    val gateway: String,
    val gatewayMerchantId: String,
    val merchantId: String,
    val merchantName: String,
    val currency: String,
    @SerialName("supportedCardNetworks")
    val cardNetworks: List<String>
) : InitParametersDto()
