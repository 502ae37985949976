package de.rendavia.mticket

import android.content.Context

/** PayPal's Magnes device data collector (FeatureChecker's "magnes" feature, LibraryCheck's version). */
interface MagnesFeatureProvider {
    fun isAvailable(context: Context): FeatureCheckerResult
    fun getLibVersion(context: Context): String
    fun init(context: Context): String
    fun init(context: Context, orderId: String): String
}
