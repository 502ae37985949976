package de.rendavia.mticket.view.ticket

import android.content.Context
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.model.ticket.TicketHeaderContentCountUp

/**
 * Counts up (network time) from the begin of the ticket's current period; it blinks while the
 * header's warn time (seconds) after that begin runs.
 */
class CountUpView(
    context: Context,
    count: TicketHeaderContentCountUp,
    private val warntime: Int,
    private val currentPeriodBegin: Long,
    borderStrategy: IBorderStrategy
) : CountView(context, count, borderStrategy) {

    private var elapsed = 0L

    override fun resetHandler(start: Boolean) = super.resetHandler(start)

    override fun didCounterFinish(): Boolean = false

    override fun updateCounterValue() {
        val now = MainComponentLocator.getMainComponent(context).networkTimeUtils.networkTime
        elapsed = (now - currentPeriodBegin).coerceAtLeast(0L)
        setBlinking(elapsed < warntime * 1000L)
    }

    override fun getCounterValue(): String = fillSchema(currentSchema ?: "", elapsed)

    override fun getRawCounterValue(): Long = elapsed
}
