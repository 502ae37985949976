/*
 * Shows the current price and currency on the price view and builds the proceed button's content
 * description from the same formatted text.
 */
package de.rendavia.mticket.buyticket.product

import de.rendavia.mticket.common.FormatUtils
import de.tickeos.mobile.android.R
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

internal class ProductPriceCollector(private val fragment: ProductFragment): FlowCollector<Pair<BigDecimal?, String?>?> {

    override suspend fun emit(value: Pair<BigDecimal?, String?>?) {
        val price: BigDecimal? = value?.first
        val currency: String? = value?.second
        // Stays empty when the price or the whole pair is null, so the price string is filled with
        // an empty value.
        var formattedPrice: String = ""
        price?.let {
            formattedPrice = FormatUtils.formatPrice(it, currency)
        }
        val stringBuilder = StringBuilder().append(
            fragment.getString(
                R.string.eos_ms_price,
                formattedPrice
            )
        )
        fragment.mTvPrice.headlineText = fragment.getString(R.string.eos_ms_price_headline)
        fragment.mTvPrice.priceText = stringBuilder.toString()

        // Content description of the proceed button: "continue", followed by the price when one is known
        if (price == null) {
            stringBuilder.setLength(0)
            stringBuilder.append(fragment.getString(R.string.eos_ms_button_continue))
        } else {
            // The prefixes are inserted in reverse order, so the result reads: continue text, then
            // " - ", then the price text.
            stringBuilder.insert(0, " - ")
            stringBuilder.insert(0, fragment.getString(R.string.eos_ms_button_continue))
        }
        fragment.mBtnProceed.contentDescription = stringBuilder
    }
}
