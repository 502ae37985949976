/*
 * Serializable operation request: a required operation name plus optional parameters that default
 * to null.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class OperationDto(
    val operation: String,
    val parameters: OperationParameters? = null
)
