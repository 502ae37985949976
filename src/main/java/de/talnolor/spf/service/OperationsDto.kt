/*
 * Wraps an optional list of operations, so an absent operations key decodes as null.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class OperationsDto(
    val operations: List<OperationResponseDto>? = null
) {
    companion object
}
