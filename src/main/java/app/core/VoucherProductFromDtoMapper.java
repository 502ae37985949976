/*
 * The conversion goes through the static factory VoucherProduct.fromDto rather than a method on
 * the DTO, exposed as a java.util.function.Function for mapping calls.
 */
package app.core;

import de.rendavia.mobileservice.cartPrice.dto.VoucherProductDto;
import de.rendavia.mticket.model.cartprice.VoucherProduct;

import java.util.function.Function;

/**
 * Maps a {@link VoucherProductDto} to a {@link VoucherProduct}.
 */
public final class VoucherProductFromDtoMapper implements Function<VoucherProductDto, VoucherProduct> {
    @Override
    public final VoucherProduct apply(VoucherProductDto voucherProductDto) {
        return VoucherProduct.fromDto(voucherProductDto);
    }
}
