/*
 * Serializable operation request pairing an operation string with optional MSPOperationParameters,
 * which defaults to null.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class NextbikeOperationDto(
    override val operation: String,
    override val parameters: MSPOperationParameters? = null,
) : OperationDto<MSPOperationParameters>()
