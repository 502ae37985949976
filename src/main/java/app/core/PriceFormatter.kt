package app.core

import android.content.Context
import de.talnolor.spf.R
import de.talnolor.utils.getCurrencyString

open class PriceFormatter(val context: Context) {

    open fun passThrough(text: String?): String? {
        return text
    }

    /**
     * Yields null when either price or currency is missing, instead of formatting partial data.
     */
    fun formatCurrency(price: Int?, currency: String?): String? {
        return if (price == null || currency == null) {
            null
        } else {
            context.getCurrencyString(price, currency)
        }
    }

    /**
     * Format booking price.
     */
    fun formatBookingPrice(price: Int?, currency: String?): String? {
        // The result is null when price or currency is null. The inserted amount comes from
        // formatCurrency.
        return formatCurrency(price, currency)?.let {
            context.getString(R.string.haf_xbook_booking_price_format, it)
        }
    }

    open fun formatInteger(value: Int?): String? {
        return value?.toString()
    }
}
