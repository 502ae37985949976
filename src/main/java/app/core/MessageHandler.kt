package app.core

import de.rendavia.mobileservice.messages.dto.MessagesRequestDto
import de.rendavia.mobileservice.messages.dto.MessagesResponseDto

/** The shop's messages: the static file of the language, else the service. */
interface MessageHandler {
    suspend fun getMessages(dto: MessagesRequestDto): ApiResult.DataResult<MessagesResponseDto>
}

typealias MessagesRequestSource = MessageHandler
