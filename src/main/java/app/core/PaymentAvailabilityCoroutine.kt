/*
 * Asks the payment service whether payment is available for requestId and passes the Boolean
 * answer to callback.
 */
package app.core

import de.talnolor.ticketing.PaymentService

class PaymentAvailabilityCoroutine(
    private val callback: ContinuationResult<Boolean>,
    private val service: PaymentService,
    private val requestId: String,
) {
    suspend fun run() {
        val result = service.testPaymentAvailable(requestId)
        callback.resume(result)
    }
}
