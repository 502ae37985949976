/*
 * Sends login and logout as HTTP POSTs to the typed LoginResource routes through the Ktor client
 * from MobileServiceKtorClient, and turns each response's numeric status into an ApiResult.
 */
package app.core

import de.rendavia.mobileservice.login.dto.LoginRequestDto
import de.rendavia.mobileservice.login.dto.LoginResponseDto
import de.rendavia.mobileservice.login.resource.LoginResource
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody

class LoginRequestHandlerImpl(
    val client: MobileServiceKtorClient,
) : LoginRepository {

    override suspend fun login(request: LoginRequestDto?): ApiResult.DataResult<LoginResponseDto> {
        val response = client.getClient().post(LoginResource.LOGIN()) {
            setBody(request)
        }
        // Reads the body as LoginResponseDto and pairs it with the numeric status, such as 200.
        return ApiResult.DataResult(response.body<LoginResponseDto>(), response.status.value)
    }

    override suspend fun logout(): ApiResult.RawResult {
        val response = client.getClient().post(LoginResource.LOGOUT()) {
            // The logout endpoint expects an empty JSON object as body
            setBody("{}")
        }
        // Only the status code is kept; the response body is not read.
        return ApiResult.RawResult(response.status.value)
    }
}
