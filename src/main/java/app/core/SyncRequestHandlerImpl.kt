/*
 * Sends sync requests through the Ktor client from the provider, posting the DTO to one of two
 * resource endpoints and wrapping the decoded response with its HTTP status. Both methods follow
 * the same steps and differ only in the resource class they post to.
 */
package app.core

import de.rendavia.mobileservice.sync.dto.SyncRequestDto
import de.rendavia.mobileservice.sync.dto.SyncResponseDto
import de.rendavia.mobileservice.sync.resource.SyncResource
import de.rendavia.mobileservice.sync.resource.SyncResource2
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody

class SyncRequestHandlerImpl(private val clientProvider: HttpClientProvider) : SyncRequestHandler {
    override suspend fun syncRequest(body: SyncRequestDto?): ApiResult<SyncResponseDto> {
        val client = clientProvider.getClient()
        val baseHttpResponse = client.post(SyncResource()) {
            setBody(body)
        }
        // No status check happens before decoding; the status code is passed along in DataResult
        // next to the body.
        val value = baseHttpResponse.call.body<SyncResponseDto>()
        return ApiResult.DataResult(value, baseHttpResponse.status.value)
    }

    override suspend fun syncRequestV2(body: SyncRequestDto?): ApiResult<SyncResponseDto> {
        val client = clientProvider.getClient()
        val baseHttpResponse = client.post(SyncResource2()) {
            setBody(body)
        }
        val value = baseHttpResponse.call.body<SyncResponseDto>()
        return ApiResult.DataResult(value, baseHttpResponse.status.value)
    }
}
