package app.core

import de.rendavia.mobileservice.cartPrice.dto.CartPriceRequestDto
import de.rendavia.mobileservice.cartPrice.dto.CartPriceResponseDto

/** Prices a cart on the mobileService. */
interface CartPriceRequestHandler {
    /** [isAnon]: the cart is priced for a purchase without login. */
    suspend fun request(request: CartPriceRequestDto, isAnon: Boolean): ApiResult<CartPriceResponseDto>
}
