package app.core;

import de.rendavia.mobileservice.cartPrice.dto.CartProductDto;
import de.rendavia.mticket.model.cartprice.CartProduct;

import java.util.function.Function;

public final class CartProductMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        return CartProduct.fromDto((CartProductDto) obj);
    }
}
