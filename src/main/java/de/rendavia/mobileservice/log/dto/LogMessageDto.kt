/*
 * Serializable log entry; its code uses the JSON key message_code, and missing params decode as an
 * empty list.
 */
package de.rendavia.mobileservice.log.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LogMessageDto(
    @SerialName("message_code")
    val messageCode: String,
    val message: String,
    val params: List<LogMessageParamDto> = emptyList(),
)
