/*
 * Function that converts a VoucherProduct to its VoucherProductDto by delegating to
 * Voucher.voucherProductToDto, so it fits where a mapping function is expected.
 */
package app.core;

import de.rendavia.mticket.model.cartprice.Voucher;
import de.rendavia.mticket.model.cartprice.VoucherProduct;

import de.rendavia.mobileservice.cartPrice.dto.VoucherProductDto;
import java.util.function.Function;

public final class VoucherPriceMapper implements Function<VoucherProduct, VoucherProductDto> {
    @Override
    public final VoucherProductDto apply(VoucherProduct input) {
        return Voucher.voucherProductToDto(input);
    }
}
