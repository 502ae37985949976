package de.rendavia.mticket.session

import android.content.Context
import de.rendavia.mticket.buyticket.credit.CreditRepository
import de.rendavia.mticket.buyticket.dashboard.topseller.TopSellerRepository
import de.rendavia.mticket.fragment.context.CartContext
import de.rendavia.mticket.fragment.context.CartContextStorage
import de.rendavia.mticket.peer.storage.StorageRepository
import de.rendavia.mticket.peer.ticket.TicketMetaRepository
import de.rendavia.mticket.peer.ticket.TicketRepository
import de.rendavia.mticket.peer.trip.TripRepository
import de.rendavia.mticket.utils.CoDispatchers
import kotlinx.coroutines.withContext

/**
 * Removes what belongs to the logged-out customer from this device: customer storage, the tickets
 * bought while logged in, credits, trips, personal top sellers and the cart in progress.
 */
class LogoutHelper(
    private val context: Context,
    private val storageRepository: StorageRepository,
    private val ticketMetaRepository: TicketMetaRepository,
    private val ticketRepository: TicketRepository,
    private val creditRepository: CreditRepository,
    private val tripRepository: TripRepository,
    private val topSellerRepository: TopSellerRepository,
    private val cartContextStorage: CartContextStorage,
    private val coDispatchers: CoDispatchers,
) {
    suspend fun executeLogout() = withContext(coDispatchers.io) {
        storageRepository.deleteAll()
        // The ticket rows are removed while the metas still tell which tickets are anonymous.
        ticketRepository.deleteAll()
        ticketMetaRepository.deleteAllLoggedIn()
        creditRepository.deleteAll()
        tripRepository.deleteAll()
        topSellerRepository.deleteAll()
        cartContextStorage.cartContext = CartContext()
    }
}
