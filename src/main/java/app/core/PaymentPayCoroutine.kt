package app.core

import android.app.Activity
import de.talnolor.ticketing.PaymentService
import kotlinx.coroutines.CoroutineScope

internal suspend fun runPayment(
    callback: ContinuationResult<Result<String>>,
    service: PaymentService,
    activity: Activity,
    pendingPaymentOrderId: String,
    paymentToken: String
) {
    // Whatever pay returns goes straight to callback. Nothing is caught, so a thrown exception
    // reaches the caller instead.
    callback.onResult(
        service.pay(activity, pendingPaymentOrderId, paymentToken)
    )
}

/** Run as a coroutine block (the web shop's pay call): pays with [service] and hands the result on. */
internal class PaymentPayCoroutine(
    private val callback: ContinuationResult<Result<String>>,
    private val service: PaymentService,
    private val activity: Activity,
    private val referenceKey: String,
    private val payload: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = runPayment(callback, service, activity, referenceKey, payload)
}
