package de.rendavia.mticket

import android.content.Context

/** The PayPal device data (Magnes) feature: its availability, version and the metadata id of a payment. */
interface MagnesFeatureProvider {
    /** Status values match FeatureChecker's constants. */
    fun isAvailable(context: Context): FeatureCheckerResult

    fun getLibVersion(context: Context): String

    /** Collects and submits the device data; the PayPal client metadata id. */
    fun init(context: Context): String

    /** The same for the payment of this order. */
    fun init(context: Context, orderId: String): String
}
