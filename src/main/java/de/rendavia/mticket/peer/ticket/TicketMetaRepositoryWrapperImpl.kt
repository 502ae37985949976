/*
 * Gives callback-based access to the TicketMetaRepository. The constructor injects the dispatchers
 * and the repository from the main component. Each method then starts a coroutine on the main
 * dispatcher, runs the query on io, and hands the result to the callback on main.
 */
package de.rendavia.mticket.peer.ticket

import android.content.Context
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.utils.CoDispatchers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** TicketMetaRepositoryWrapper over the shop database's TicketMetaRepository. */
class TicketMetaRepositoryWrapperImpl(context: Context) : TicketMetaRepositoryWrapper {

    @Inject
    lateinit var coDispatchers: CoDispatchers

    @Inject
    lateinit var ticketMetaRepository: TicketMetaRepository

    init {
        // This injection is the only place the two lateinit fields are set; reading either field
        // without it would throw UninitializedPropertyAccessException.
        MainComponentLocator.getMainComponent(context).inject(this)
    }

    override fun getAll(callback: TicketMetaGetAllCallback) {
        // Each call makes a new CoroutineScope that nothing owns or cancels, so the callback can
        // still run after its caller has gone away.
        CoroutineScope(coDispatchers.main).launch {
            callback.onTicketMetasLoaded(withContext(coDispatchers.io) { ticketMetaRepository.getAll() })
        }
    }

    override fun getAllSortedByPurchaseTime(callback: TicketMetaGetAllCallback) {
        CoroutineScope(coDispatchers.main).launch {
            callback.onTicketMetasLoaded(withContext(coDispatchers.io) { ticketMetaRepository.getAllSortedByPurchaseTime() })
        }
    }

    override fun getTicketByPurchaseId(purchaseId: String, callback: TicketMetaGetCallback) {
        CoroutineScope(coDispatchers.main).launch {
            // The purchase id goes to getTicketById, and since the callback accepts null, the
            // repository's result is passed on without a check.
            callback.onTicketMetaLoaded(withContext(coDispatchers.io) { ticketMetaRepository.getTicketById(purchaseId) })
        }
    }
}
