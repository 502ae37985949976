/*
 * Formats a price in hundredths with the default locale and at least two decimals, then labels it
 * using a string resource named prefix plus upper-cased code, or else appends the raw code.
 */
package de.talnolor.utils

import android.content.Context
import java.text.NumberFormat
import java.util.Locale

@JvmOverloads
fun Context.getCurrencyString(price: Int, currencyCode: String?, resourcePrefix: String = "haf_currency_"): String {
    val priceFormat = NumberFormat.getInstance()
    priceFormat.minimumFractionDigits = 2
    // 1999 gives 19.99 in an English locale; a negative price gives an empty amount.
    val formattedPrice = if (price >= 0) priceFormat.format(price / 100f) else ""

    if (currencyCode == null) {
        return formattedPrice
    }

    try {
        val resourceId =
            TalnolorTextUtils.getResourceStringId(this, "$resourcePrefix${currencyCode.uppercase(Locale.ROOT)}")
        if (resourceId != 0) {
            return getString(resourceId, formattedPrice)
        }
    } catch (ignored: Throwable) {
    }

    return "$formattedPrice $currencyCode"
}
