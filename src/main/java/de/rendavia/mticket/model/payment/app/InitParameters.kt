/*
 * Holds the start parameters of an app payment, one Parcelable subclass per kind of app; each is a
 * plain holder whose properties all default to null when no value is given.
 */
package de.rendavia.mticket.model.payment.app

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A payment method's start parameters for an app-based payment, by their "type" (PaymentInitParametersDeserializer). */
abstract class InitParameters : Parcelable {
    /**
     * Abstract, so each subclass declares it in its own constructor, where Parcelize writes it
     * into the parcel.
     */
    abstract val type: String?
}

@Parcelize
class InitParametersGooglePay(
    override val type: String? = null,
    val gateway: String? = null,
    val gatewayMerchantId: String? = null,
    val merchantId: String? = null,
    val merchantName: String? = null,
    val currency: String? = null,
    val supportedCardNetworks: List<String>? = null,
) : InitParameters()

@Parcelize
class InitParametersMobilePay(
    override val type: String? = null,
    val mobilePayAppRedirectUri: String? = null,
) : InitParameters()
