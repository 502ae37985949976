/*
 * Returns the support hotline from an order's first item when that item is a taxi item. A null
 * order or any null link gives an empty string.
 */
package app.core

import de.talnolor.spf.service.TaxiOrderItemResponseDto

class TaxiContactHotlineMapper(private val fragment: TaxiOrderViewModel) : (OrderWrapper?) -> String {
    override fun invoke(order: OrderWrapper?) : String {
        if (order == null) return ""
        fragment.run {
            return (order.orderResponse.items.firstOrNull() as? TaxiOrderItemResponseDto?)?.bookingInformation?.properties?.contact?.supportHotline ?: ""
        }
    }
}
