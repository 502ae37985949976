package de.talnolor.ticketing

import android.app.Activity
import android.content.Context
import androidx.annotation.VisibleForTesting

/**
 * Stand-in for the web shop's card payment provider (a billing service, not rebuilt): it takes no
 * money, so every payment answers unpaid; only a test's own call sets [paid].
 */
object PaymentStandIn : PaymentService {
    @VisibleForTesting
    var paid = false

    override val paymentServiceKey: String = "card"

    override fun onCreate(context: Context) {
    }

    override suspend fun pay(activity: Activity, referenceKey: String, payload: String): Result<String> =
        if (paid) Result.success(referenceKey) else Result.failure(IllegalStateException("payment refused"))

    override suspend fun testPaymentAvailable(testPayload: String): Boolean = paid
}
