/*
 * Serializable browser step data whose snake_case property names are the JSON keys and whose
 * parameters may be null.
 */
package de.rendavia.mobileservice.payment.dto

import kotlinx.serialization.Serializable

@Serializable
data class BrowserDto(
    val redirect_url: String,
    val done_url: String,
    val cancel_url: String,
    val parameters: ParametersDto?,
    val type: String,
)
