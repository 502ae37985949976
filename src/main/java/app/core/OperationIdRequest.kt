/*
 * Sends one HTTP request to the given path with the given method and the service's headers. The
 * body is attached only when present, and the response is decoded as an OperationIdResponseDto.
 */
package app.core

import de.talnolor.spf.service.OperationDto
import de.talnolor.spf.service.OperationIdResponseDto

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

class OperationIdRequest(
    private val service: SpfService,
    private val path: String,
    private val config: HttpMethod,
    private val body: OperationDto?
) {
    suspend operator fun invoke(): OperationIdResponseDto = service.httpClient.request {
        url(path)
        method = config
        service.applyHeaders(this)
        if (body != null) {
            setBody(body)
        }
    }.body()
}
