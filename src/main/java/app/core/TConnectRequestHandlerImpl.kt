/*
 * Sends TConnect calls through the Ktor client held by MobileServiceKtorClient. Each method POSTs
 * to a TConnectResource route with a request body, reads the response into a typed DTO and pairs
 * it with the HTTP status code in an ApiResult.DataResult. No state is shared beyond the client,
 * and the calls need no set order.
 */
package app.core

import de.rendavia.mobileservice.core.model.LayoutBlockDto
import de.rendavia.mobileservice.tconnect.dto.TConnectAuthorizeRequestDto
import de.rendavia.mobileservice.tconnect.dto.TConnectAuthorizeResponseDto
import de.rendavia.mobileservice.tconnect.dto.TConnectClientAuthRequestDto
import de.rendavia.mobileservice.tconnect.dto.TConnectClientAuthResponseDto
import de.rendavia.mobileservice.tconnect.dto.TConnectListResponseDto
import de.rendavia.mobileservice.tconnect.resource.TConnectResource

import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse

internal class TConnectRequestHandlerImpl(private val client: MobileServiceKtorClient) :
    TConnectRequestHandler {
    override suspend fun createAccessToken(request: TConnectClientAuthRequestDto?): ApiResult.DataResult<TConnectClientAuthResponseDto> {
        // The client is fetched through getClient() on every call rather than kept here.
        val response: HttpResponse = client.getClient().post(TConnectResource.CreateAccessToken()) {
            setBody(request)
        }
        // The status code is returned without being checked, so callers decide how to treat
        // non-success codes.
        return ApiResult.DataResult(
            response.body<TConnectClientAuthResponseDto>(),
            response.status.value
        )
    }

    override suspend fun getTConnectList(): ApiResult.DataResult<TConnectListResponseDto> {
        val response: HttpResponse = client.getClient().post(TConnectResource.List()) {
            // The list call takes no parameters, so a literal empty JSON object string is sent as
            // the body.
            setBody("{}")
        }
        return ApiResult.DataResult(response.body<TConnectListResponseDto>(), response.status.value)
    }

    override suspend fun authorize(request: TConnectAuthorizeRequestDto?): ApiResult.DataResult<TConnectAuthorizeResponseDto> {
        val response: HttpResponse = client.getClient().post(TConnectResource.Authorize()) {
            setBody(request)
        }
        return ApiResult.DataResult(
            response.body<TConnectAuthorizeResponseDto>(),
            response.status.value
        )
    }

    override suspend fun revokeAccess(request: LayoutBlockDto?): ApiResult.DataResult<TConnectListResponseDto> {
        val response: HttpResponse = client.getClient().post(TConnectResource.Revoke()) {
            setBody(request)
        }
        // The revoke reply is read as the same list DTO that getTConnectList returns.
        return ApiResult.DataResult(response.body<TConnectListResponseDto>(), response.status.value)
    }
}
