package app.core

import android.content.Context

/**
 * The price texts of a taxi booking.
 */
class TaxiResourceHelper(context: Context) : PriceFormatter(context)
