/*
 * Posts a client log request as the body of a POST to the log resource through the mobile
 * service's Ktor client, and returns only the response's HTTP status code.
 */
package app.core

import de.rendavia.mobileservice.log.dto.LogRequestDto
import de.rendavia.mobileservice.log.resource.LogResource
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody

class LogRequestHandlerImpl(private val client: MobileServiceKtorClient) : LogHandler {
    override suspend fun send(request: LogRequestDto): LogResponse {
        val response = client.getClient().post(LogResource()) { setBody(request) }
        return LogResponse(response.status.value)
    }
}
