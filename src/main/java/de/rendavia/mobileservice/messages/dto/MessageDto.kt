/*
 * Serializable message record: id, type, interval and content are required, while title, actions
 * and the from and to timestamps default to null when omitted. The timestamps are converted by
 * LocalDateTimeSerializer2 instead of the default serializer.
 */
package de.rendavia.mobileservice.messages.dto

import app.core.LocalDateTimeSerializer2
import java.time.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable
data class MessageDto(
    val id: String,
    val type: String,
    val interval: String,
    @Serializable(with = LocalDateTimeSerializer2::class)
    val from: LocalDateTime? = null,
    @Serializable(with = LocalDateTimeSerializer2::class)
    val to: LocalDateTime? = null,
    val title: String? = null,
    val content: String,
    val actions: List<MessageActionDto>? = null
)
