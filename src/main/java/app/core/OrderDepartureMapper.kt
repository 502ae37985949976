/*
 * Turns an order into the localized headquarters address text, or an empty string when the order
 * or its center name is null.
 */
package app.core

class OrderDepartureMapper(private val presenter: TaxiOrderViewModel) : (OrderWrapper?) -> String {

    override fun invoke(order: OrderWrapper?): String {
        return order?.let { TaxiOrderViewModel.extractRequestProperties(presenter, it) }
            ?.centerName
            ?.let { hqAddress ->
                presenter.context.getString(
                    de.talnolor.spf.R.string.haf_xbook_booking_hq_address,
                    hqAddress
                )
            }
            .orEmpty()
    }
}
