/*
 * Holds MobilePay initialization values as a serializable subtype of InitParametersDto.
 */
package de.rendavia.mobileservice.cartPrice.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class InitParametersMobilePayDto(
    override val type: String,
    @SerialName("mobilePayAppRedirectUri")
    val redirectUri: String? = null
) : InitParametersDto()
