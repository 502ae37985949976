package app.core

import de.rendavia.mobileservice.log.dto.LogRequestDto

/** Uploads client log messages (the log worker's name for it). */
interface LogRequestHandler {
    suspend fun send(request: LogRequestDto): LogResponse
}

/** Uploads client log messages (the network module's name for it). */
interface LogHandler : LogRequestHandler

/** The HTTP status of a log upload. */
data class LogResponse(val httpCode: Int)
