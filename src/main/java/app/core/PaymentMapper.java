package app.core;

import de.rendavia.mobileservice.payment.dto.PaymentDto;
import de.rendavia.mticket.model.payment.Payment;

import java.util.function.Function;

/**
 * Maps a {@link PaymentDto} to a {@link Payment}.
 */
public final class PaymentMapper implements Function<PaymentDto, Payment> {
    @Override
    public final Payment apply(PaymentDto paymentDto) {
        return Payment.fromDto(paymentDto);
    }
}
