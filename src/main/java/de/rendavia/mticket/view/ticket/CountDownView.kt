package de.rendavia.mticket.view.ticket

import android.content.Context
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.model.ticket.TicketHeaderContentCountDown

/**
 * Counts down (network time) to the begin of the ticket's next period, the end of its current
 * state; it stops at zero.
 */
class CountDownView(
    context: Context,
    count: TicketHeaderContentCountDown,
    private val nextPeriodBegin: Long,
    borderStrategy: IBorderStrategy
) : CountView(context, count, borderStrategy) {

    private var remaining = 0L

    override fun resetHandler(start: Boolean) = super.resetHandler(start)

    override fun didCounterFinish(): Boolean = remaining <= 0L

    override fun updateCounterValue() {
        val now = MainComponentLocator.getMainComponent(context).networkTimeUtils.networkTime
        remaining = (nextPeriodBegin - now).coerceAtLeast(0L)
    }

    override fun getCounterValue(): String = fillSchema(currentSchema ?: "", remaining)

    override fun getRawCounterValue(): Long = remaining
}
