/*
 * Holds one required operation id as a value that kotlinx.serialization can encode and decode.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class OperationIdResponseDto(
    val operationId: String
) {
    companion object
}
