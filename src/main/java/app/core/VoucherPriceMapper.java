package app.core;

import de.rendavia.mticket.model.cartprice.Voucher;
import de.rendavia.mticket.model.cartprice.VoucherProduct;

import java.util.function.Function;

public final class VoucherPriceMapper implements Function {
    @Override
    public final Object apply(Object input) {
        // The input must be a VoucherProduct.
        return Voucher.voucherProductToDto((VoucherProduct) input);
    }
}
