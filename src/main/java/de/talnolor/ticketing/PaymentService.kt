/*
 * Declares what a payment provider exposes: a Context setup hook, a key string, and suspending pay
 * and availability checks.
 */
package de.talnolor.ticketing

import android.app.Activity
import android.content.Context

interface PaymentService {
    fun onCreate(context: Context)
    val paymentServiceKey: String
    suspend fun pay(activity: Activity, referenceKey: String, payload: String): Result<String>
    suspend fun testPaymentAvailable(testPayload: String): Boolean
}
