package app.core;

import de.rendavia.mticket.model.cartprice.Voucher;

import java.util.function.Function;

public final class VoucherDtoMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((Voucher) obj).toDto();
    }
}
