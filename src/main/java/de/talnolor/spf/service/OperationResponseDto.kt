/*
 * Describes one serializable operation whose fields may all be omitted, with steps decoding to an
 * empty list rather than null.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class OperationResponseDto(
    val operation: String? = null,
    val parameters: List<ParameterDto>? = null,
    val steps: List<String> = emptyList(),
    val style: ButtonStyle? = null
) {
    companion object
}
