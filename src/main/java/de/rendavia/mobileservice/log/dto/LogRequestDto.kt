/*
 * Serializable wrapper holding a batch of log messages under the JSON key logs.
 */
package de.rendavia.mobileservice.log.dto

import kotlinx.serialization.Serializable

@Serializable
data class LogRequestDto(
    val logs: List<LogMessageDto>,
)
