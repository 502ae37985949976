package app.core;

import de.rendavia.mticket.model.cartprice.CartProduct;

import java.util.function.Function;

public final class CartProductDtoMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((CartProduct) obj).toDto();
    }
}
