/*
 * Puts the order's creation time, or null, into the date view, then stores the order as the view
 * model's loading value.
 */
package app.core

import android.widget.TextView

private class DateTextUpdater(
    private val owner: BookingFragment,
    private val textDate: TextView
) : (OrderWrapper?) -> Unit {
    override fun invoke(order: OrderWrapper?) {
        val dateTime = order?.orderResponse?.createdAt
        owner.setDate(textDate, dateTime)
        owner.viewModel.loading = order
    }
}
