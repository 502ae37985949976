package app.core;

import de.rendavia.mobileservice.cartPrice.dto.VoucherDto;
import de.rendavia.mticket.model.cartprice.Voucher;

import java.util.function.Function;

/**
 * Maps each VoucherDto to a Voucher; input of any other type throws ClassCastException.
 */
public final class VoucherMapper implements Function {

    @Override
    public final Object apply(Object o) {
        return Voucher.fromDto((VoucherDto) o);
    }
}
