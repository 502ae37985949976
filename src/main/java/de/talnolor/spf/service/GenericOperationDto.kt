/*
 * Serializable operation with a required operation string and optional parameters that default to
 * null when omitted.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class GenericOperationDto(
    override val operation: String,
    override val parameters: OperationParameters? = null
) : OperationDto()
