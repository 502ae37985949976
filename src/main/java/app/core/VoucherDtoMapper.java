/*
 * Adapts Voucher.toDto to java.util.function.Function for code that maps vouchers through a
 * Function.
 */
package app.core;

import de.rendavia.mticket.model.cartprice.Voucher;

import de.rendavia.mobileservice.cartPrice.dto.VoucherDto;
import java.util.function.Function;

public final class VoucherDtoMapper implements Function<Voucher, VoucherDto> {
    @Override
    public final VoucherDto apply(Voucher obj) {
        return obj.toDto();
    }
}
