/*
 * Maps a cart product to its DTO through toDto, as a Function usable in stream or list mapping.
 */
package app.core;

import de.rendavia.mticket.model.cartprice.CartProduct;

import de.rendavia.mobileservice.cartPrice.dto.CartProductDto;
import java.util.function.Function;

public final class CartProductDtoMapper implements Function<CartProduct, CartProductDto> {
    @Override
    public final CartProductDto apply(CartProduct obj) {
        return obj.toDto();
    }
}
