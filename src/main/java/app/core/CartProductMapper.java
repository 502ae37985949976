/*
 * The reverse mapping: builds a cart product from its DTO through CartProduct.fromDto, as a
 * Function for stream mapping.
 */
package app.core;

import de.rendavia.mobileservice.cartPrice.dto.CartProductDto;
import de.rendavia.mticket.model.cartprice.CartProduct;

import java.util.function.Function;

public final class CartProductMapper implements Function<CartProductDto, CartProduct> {
    @Override
    public final CartProduct apply(CartProductDto obj) {
        return CartProduct.fromDto(obj);
    }
}
