/*
 * Function that maps each VoucherDto to a Voucher by delegating to Voucher.fromDto, for use
 * wherever a Function is expected.
 */
package app.core;

import de.rendavia.mobileservice.cartPrice.dto.VoucherDto;
import de.rendavia.mticket.model.cartprice.Voucher;

import java.util.function.Function;

public final class VoucherMapper implements Function<VoucherDto, Voucher> {

    @Override
    public final Voucher apply(VoucherDto o) {
        return Voucher.fromDto(o);
    }
}
