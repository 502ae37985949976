package app.core

import android.content.Context

/**
 * The price texts of a Nextbike booking.
 */
class NextbikePriceFormatter(context: Context) : PriceFormatter(context)
