/*
 * Fetches the logged-in customer's stored data by posting an empty JSON object to the
 * customer-current resource through the shared Ktor client. It wraps the decoded body together
 * with the HTTP status code.
 */
package app.core

import de.rendavia.mobileservice.customer.current.dto.CustomerCurrentDto
import de.rendavia.mobileservice.customer.resource.CustomerResource
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody

class CustomerCurrentHandlerImpl(private val client: MobileServiceKtorClient) : CustomerCurrentHandler {
    override suspend fun request(): ApiResult.DataResult<CustomerCurrentDto> {
        val response = client.getClient().post(CustomerResource.CustomerCurrent()) { setBody("{}") }
        // The body is decoded as the DTO whatever the status is, and the numeric status code
        // travels alongside it.
        return ApiResult.DataResult(response.body<CustomerCurrentDto>(), response.status.value)
    }
}
