package haf

import de.talnolor.spf.service.UsagePriceDto

/**
 * The current price of a usage, in the currency's minor unit.
 */
class BookingPrice(price: UsagePriceDto?) {
    val amount: Int? = price?.value
    val currency: String? = price?.currency
}
