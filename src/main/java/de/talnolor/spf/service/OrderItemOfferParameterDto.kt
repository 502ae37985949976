/*
 * Serializable offer parameter; every field is optional and becomes null when missing from input.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class OrderItemOfferParameterDto(
    val key: String? = null,
    val name: String? = null,
    val description: String? = null,
    val type: String? = null,
    val defaultValue: String? = null,
)
