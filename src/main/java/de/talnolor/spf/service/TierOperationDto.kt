/*
 * Serializable operation record that overrides OperationDto's operation and parameters; parameters
 * default to null when omitted.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class TierOperationDto(
    override val operation: String,
    override val parameters: MSPOperationParameters? = null,
) : OperationDto()
