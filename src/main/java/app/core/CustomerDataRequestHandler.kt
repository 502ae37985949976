/*
 * Sends customer data requests to the mobile service through the Ktor client taken from the
 * injected wrapper. Each decoded response body is wrapped with its numeric HTTP status in a
 * DataResult. Both calls are POSTs to typed resource routes, and neither catches exceptions, so
 * network or decoding failures reach the caller.
 */
package app.core

import app.core.ApiResult.DataResult
import de.rendavia.mobileservice.customer.datafields.dto.CustomerDataFieldsResponseDto
import de.rendavia.mobileservice.customer.datafields.dto.CustomerDataSaveResponseDto
import de.rendavia.mobileservice.customer.resource.CustomerResource
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody

class CustomerDataRequestHandler(val client: MobileServiceKtorClient) : CustomerDataRepository {
    override suspend fun saveCustomerData(
        email: String?
    ): DataResult<CustomerDataSaveResponseDto> {
        val httpClient = client.getClient()
        // The email string itself becomes the whole request body rather than a field of a JSON
        // object.
        val response =
            httpClient.post(CustomerResource.CustomerDataSave()) { setBody(email) }
        return DataResult(response.body(), response.status.value)
    }

    override suspend fun getCustomerDataFields(): DataResult<CustomerDataFieldsResponseDto> {
        val httpClient = client.getClient()
        // This request always carries a literal empty JSON object as its body.
        val response =
            httpClient.post(CustomerResource.CustomerDataFields()) { setBody("{}") }
        return DataResult(response.body(), response.status.value)
    }
}
