package app.core

import de.rendavia.mobileservice.log.dto.LogRequestDto

/** Uploads client log messages. */
interface LogHandler {
    suspend fun send(request: LogRequestDto): LogResponse
}

/** The HTTP status of a log upload. */
data class LogResponse(val httpCode: Int)
