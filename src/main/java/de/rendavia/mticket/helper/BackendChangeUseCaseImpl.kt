package de.rendavia.mticket.helper

import android.content.Context
import app.core.ServiceClientHolder
import app.core.TimeProvider2
import de.rendavia.mticket.buyticket.favorite.FavoriteRepository
import de.rendavia.mticket.buyticket.product.ProductRepository
import de.rendavia.mticket.common.LogMessageRepository
import de.rendavia.mticket.fragment.context.CartContextStorage
import de.rendavia.mticket.fragment.location.LocationRepository
import de.rendavia.mticket.messages.MessageRepository
import de.rendavia.mticket.peer.ticket.TicketMetaRepository
import de.rendavia.mticket.services.resources.ResourceRepository
import de.rendavia.mticket.session.MobileShopSession

/**
 * What a change of the shop's backend touches: the backend's stored data (locations, messages,
 * favourites, products, ticket metadata, log messages, resources), its network component, the
 * session and the cart (the object graph hands it out as MainComponent.backendChangeUseCase).
 */
class BackendChangeUseCaseImpl(
    val context: Context,
    val locationRepository: LocationRepository,
    val messageRepository: MessageRepository,
    val favoriteRepository: FavoriteRepository,
    val productRepository: ProductRepository,
    val ticketMetaRepository: TicketMetaRepository,
    val logMessageRepository: LogMessageRepository,
    val resourceRepository: ResourceRepository,
    val networkComponent: ServiceClientHolder,
    val timeProvider: TimeProvider2,
    val session: MobileShopSession,
    val cartContextStorage: CartContextStorage,
)
