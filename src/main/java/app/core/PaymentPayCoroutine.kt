package app.core

import android.app.Activity
import de.talnolor.ticketing.PaymentService

internal suspend fun runPayment(
    callback: ContinuationResult<Result<String>>,
    service: PaymentService,
    activity: Activity,
    pendingPaymentOrderId: String?,
    paymentToken: String?
) {
    // Whatever pay returns goes straight to callback. Nothing is caught, so a thrown exception
    // reaches the caller instead.
    callback.resumeWith(
        service.pay(activity, pendingPaymentOrderId, paymentToken)
    )
}
