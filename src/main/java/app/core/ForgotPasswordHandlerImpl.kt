/*
 * Sends the password-reset request as the body of a POST to the customer password-reset resource,
 * then wraps the decoded response with its HTTP status code.
 */
package app.core

import de.rendavia.mobileservice.customer.passwordreset.dto.ForgotPasswordRequestDto
import de.rendavia.mobileservice.customer.passwordreset.dto.ForgotPasswordResponseDto
import de.rendavia.mobileservice.customer.resource.CustomerResource
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody

class ForgotPasswordHandlerImpl(private val client: MobileServiceKtorClient) : ForgotPasswordHandler {
    override suspend fun resetPassword(request: ForgotPasswordRequestDto): ApiResult.DataResult<ForgotPasswordResponseDto> {
        val response = client.getClient().post(CustomerResource.PasswordReset()) { setBody(request) }
        // The status code is passed on next to the body, and this method does not check it itself.
        return ApiResult.DataResult(response.body<ForgotPasswordResponseDto>(), response.status.value)
    }
}
