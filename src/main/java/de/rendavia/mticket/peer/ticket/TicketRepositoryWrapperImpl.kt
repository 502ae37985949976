/*
 * Bridges callback callers to the suspending TicketRepository. The constructor has the main
 * component fill both fields, and each getTicketById then reads on the IO dispatcher and reports
 * on main.
 */
package de.rendavia.mticket.peer.ticket

import android.content.Context
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.utils.CoDispatchers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** TicketRepositoryWrapper over the shop database's TicketRepository. */
class TicketRepositoryWrapperImpl(context: Context) : TicketRepositoryWrapper {

    @Inject
    lateinit var coDispatchers: CoDispatchers

    @Inject
    lateinit var ticketRepository: TicketRepository

    init {
        // Has to run here: getTicketById reads both lateinit fields, which throw if they are still
        // unset.
        MainComponentLocator.getMainComponent(context).inject(this)
    }

    override fun getTicketById(ticketId: String, callback: TicketGetCallback) {
        CoroutineScope(coDispatchers.main).launch {
            callback.onTicketLoaded(withContext(coDispatchers.io) { ticketRepository.getTicketById(ticketId) })
        }
    }
}
