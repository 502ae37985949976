/*
 * Sends payment calls (set default, add, list, remove) to the mobile service, each as a Ktor POST
 * to its own typed PaymentResource route. Each response body is decoded and wrapped with its HTTP
 * status code in ApiResult.DataResult. Every method fetches the HTTP client from the stored
 * provider at call time. The four methods share no other state, and they can be called in any
 * order.
 */
package app.core

import de.rendavia.mobileservice.payment.dto.PaymentAddRequestDto
import de.rendavia.mobileservice.payment.dto.PaymentAddResponseDto
import de.rendavia.mobileservice.payment.dto.PaymentListResponseDto
import de.rendavia.mobileservice.payment.dto.PaymentRemoveRequestDto
import de.rendavia.mobileservice.payment.dto.PaymentRemoveResponseDto
import de.rendavia.mobileservice.payment.dto.PaymentSetDefaultRequestDto
import de.rendavia.mobileservice.payment.dto.PaymentSetDefaultResponseDto
import de.rendavia.mobileservice.payment.resource.PaymentResource
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody

class PaymentRequestHandlerImpl(client: MobileServiceKtorClient) : PaymentService2 {
    /**
     * Stored as the wider HttpClientProvider type; getClient() is called on it once per request,
     * not cached here.
     */
    val client: HttpClientProvider = client

    override suspend fun setDefaultPayment(request: PaymentSetDefaultRequestDto?): ApiResult.DataResult<PaymentSetDefaultResponseDto> {
        val c = client.getClient()
        val r = c.post(PaymentResource.SetDefault()) {
            setBody(request)
        }
        // The body is decoded into the DTO type taken from the return type, and the numeric
        // status, such as 200, is kept beside it.
        return ApiResult.DataResult(r.call.body(), r.status.value)
    }

    override suspend fun addPayment(request: PaymentAddRequestDto?): ApiResult.DataResult<PaymentAddResponseDto> {
        val c = client.getClient()
        val r = c.post(PaymentResource.Add()) {
            setBody(request)
        }
        return ApiResult.DataResult(r.call.body(), r.status.value)
    }

    override suspend fun listPayments(): ApiResult.DataResult<PaymentListResponseDto> {
        val c = client.getClient()
        val r = c.post(PaymentResource.List()) {
            // The list request sends an empty JSON object as its body.
            setBody("{}")
        }
        return ApiResult.DataResult(r.call.body(), r.status.value)
    }

    override suspend fun removePayment(request: PaymentRemoveRequestDto?): ApiResult.DataResult<PaymentRemoveResponseDto> {
        val c = client.getClient()
        val r = c.post(PaymentResource.Remove()) {
            setBody(request)
        }
        return ApiResult.DataResult(r.call.body(), r.status.value)
    }
}
/**
 * Both names denote the same type, so either can be used interchangeably.
 */
typealias PaymentRequestHandler = PaymentRequestHandlerImpl
