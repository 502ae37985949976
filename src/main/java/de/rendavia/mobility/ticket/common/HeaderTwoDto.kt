/*
 * Header variant with a required global layout and optional layouts for the valid, warn, future
 * and invalid states.
 */
package de.rendavia.mobility.ticket.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the polymorphic type name "eos2.0".
 */
@Serializable
@SerialName("eos2.0")
data class HeaderTwoDto(
    val global: HeaderLayoutDto,
    val valid: HeaderLayoutDto?,
    val warn: HeaderLayoutDto?,
    val future: HeaderLayoutDto?,
    val invalid: HeaderLayoutDto?,
) : HeaderDto()
