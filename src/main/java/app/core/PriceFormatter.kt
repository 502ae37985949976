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
        // The result is null only when price is null. The inserted amount comes from
        // formatCurrency.
        return price?.let {
            context.getString(R.string.haf_xbook_booking_price_format, formatCurrency(it, currency))
        }
    }

    open fun formatInteger(value: Int?): String? {
        return value?.toString()
    }
}
