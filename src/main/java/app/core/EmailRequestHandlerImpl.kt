/*
 * The request is posted as the body to the customer resend-email resource through the shared
 * client. Only the HTTP status code is returned; the response body is left unread.
 */
package app.core

import de.rendavia.mobileservice.customer.email.dto.EmailSendRequestDto
import de.rendavia.mobileservice.customer.resource.CustomerResource
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody

class EmailRequestHandlerImpl(private val client: MobileServiceKtorClient) : EmailRequestHandler {
    override suspend fun send(request: EmailSendRequestDto): ApiResult.RawResult {
        val response = client.getClient().post(CustomerResource.ResendEmail()) { setBody(request) }
        return ApiResult.RawResult(response.status.value)
    }
}
