/*
 * Describes a Google Pay integration: an availability check and a ready-to-pay flag, an init step,
 * starting a payment for a price under a request code, handling the result Intent, and reading the
 * payment data as JSON.
 */
package de.rendavia.mticket

import android.app.Activity
import android.content.Context
import android.content.Intent
import de.rendavia.mticket.model.payment.app.InitParametersGooglePay
import com.google.gson.JsonElement
import java.math.BigDecimal

interface GooglePayFeatureProvider {
    fun isAvailable(context: Context?): FeatureCheckerResult?
    val isReadyToPay: Boolean
    fun init(context: Context?)
    fun startPayment(
        activity: Activity?,
        initParameters: InitParametersGooglePay?,
        requestCode: Int,
        price: BigDecimal?
    )

    fun handleAppResult(resultCode: Int, data: Intent?): Boolean

    /**
    * @return paymentdata
    */
    fun getGooglePayPaymentData(): JsonElement
}
