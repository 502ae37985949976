/*
 * Suspending API for a user's payment methods: add, list, remove and set as default. Each method
 * takes a continuation and returns an Object, which is either the finished result or the coroutine
 * suspension marker. Every result wraps its response DTO in ApiResult.DataResult.
 */
package app.core;

import kotlin.coroutines.Continuation;

import de.rendavia.mobileservice.payment.dto.PaymentAddRequestDto;
import de.rendavia.mobileservice.payment.dto.PaymentAddResponseDto;
import de.rendavia.mobileservice.payment.dto.PaymentListResponseDto;
import de.rendavia.mobileservice.payment.dto.PaymentRemoveRequestDto;
import de.rendavia.mobileservice.payment.dto.PaymentRemoveResponseDto;
import de.rendavia.mobileservice.payment.dto.PaymentSetDefaultRequestDto;
import de.rendavia.mobileservice.payment.dto.PaymentSetDefaultResponseDto;

public interface PaymentService2 {
    Object addPayment(PaymentAddRequestDto paymentAddRequestDto, Continuation<? super ApiResult.DataResult<PaymentAddResponseDto>> continuation);

    /**
     * Listing is the only operation that takes no request DTO.
     */
    Object listPayments(Continuation<? super ApiResult.DataResult<PaymentListResponseDto>> continuation);

    Object removePayment(PaymentRemoveRequestDto paymentRemoveRequestDto, Continuation<? super ApiResult.DataResult<PaymentRemoveResponseDto>> continuation);

    Object setDefaultPayment(PaymentSetDefaultRequestDto paymentSetDefaultRequestDto, Continuation<? super ApiResult.DataResult<PaymentSetDefaultResponseDto>> continuation);
}
