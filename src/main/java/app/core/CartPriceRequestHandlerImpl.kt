/*
 * Prices a cart by posting the request DTO to the cart price resource through the mobileService
 * Ktor client. The decoded response is returned together with its HTTP status code.
 */
package app.core

import de.rendavia.mobileservice.cartPrice.dto.CartPriceRequestDto
import de.rendavia.mobileservice.cartPrice.dto.CartPriceResponseDto
import de.rendavia.mobileservice.cartPrice.resource.CartPriceResource
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.header
import io.ktor.client.request.setBody

class CartPriceRequestHandlerImpl(private val client: MobileServiceKtorClient) : CartPriceRequestHandler {

    override suspend fun request(request: CartPriceRequestDto, isAnon: Boolean): ApiResult<CartPriceResponseDto> {
        val response = client.getClient().post(CartPriceResource()) {
            // An anonymous purchase is marked, and the header is part of the request signature.
            if (isAnon) {
                header("X-TICKeos-Anonymous", "1")
            }
            setBody(request)
        }
        // The body is decoded whatever the status, so an error status also comes back as a
        // DataResult carrying its code.
        return ApiResult.DataResult(response.body<CartPriceResponseDto>(), response.status.value)
    }
}
