/*
 * Backs the season-ticket management screen. On creation it starts a remote sync of season tickets
 * and a one-off load of storable products, and it exposes loading and error state. Tickets from
 * the repository flow are joined with the storable and regular products, and only tickets whose
 * configured product identifier matches a known product are emitted, each with its description
 * filled in. Deleting a ticket triggers a fresh sync. Editing builds a Bundle for
 * StorableProductFragment and hands it to a callback on the main dispatcher. Failures in any of
 * these coroutines go into the error flow instead of propagating.
 */
package de.rendavia.mticket.fragment.seasonticketmanagement

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.rendavia.mobileservice.product.dto.ProductResponseDto
import de.rendavia.mticket.buyticket.product.ProductRepository
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.product.ProductDescriptionAssembler
import de.rendavia.mticket.model.seasonticket.SeasonTicket
import de.rendavia.mticket.peer.product.StorableProductRepository
import de.rendavia.mticket.peer.product.toBaseProduct
import de.rendavia.mticket.utils.CoDispatchers
import app.core.UiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SeasonTicketManagementViewModel(
    private val seasonTicketRepository: SeasonTicketRepository,
    productRepository: ProductRepository,
    private val storableProductRepository: StorableProductRepository,
    private val descriptionAssembler: ProductDescriptionAssembler,
    private val coDispatchers: CoDispatchers
) : ViewModel() {

    /**
     * True only while loadStorableProducts runs; the init sync, deletes and edit lookups never
     * change it.
     */
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    /**
     * Starts as Idle, and each caught Throwable overwrites it, so only the most recent failure is
     * held.
     */
    private val _error = MutableStateFlow<UiResult<Throwable>>(UiResult.Idle)
    val error: Flow<UiResult<Throwable>> = _error

    private val seasonTicketList: Flow<List<SeasonTicket>> = seasonTicketRepository.seasonTicketFlow()
    val productList: Flow<List<BaseProduct>> = productRepository.getAllProductsAsFlow()
    /**
     * Stays null until a storable-products load returns a non-null result.
     */
    private val _storableProduct = MutableStateFlow<ProductResponseDto?>(null)

    // Runs after the state flows exist, since the load may start immediately.
    init {
        viewModelScope.launch {
            try {
                seasonTicketRepository.syncRemoteSeasonTickets()
            } catch (e: Throwable) {
                _error.value = UiResult(e)
            }
        }
        loadStorableProducts()
    }

    // Storable products come first, followed by the regular product list.
    private val allProducts: Flow<List<BaseProduct>> =
        combine(_storableProduct, productList) { dto, list ->
            val remoteProducts =
                dto?.products?.map { it.toBaseProduct() } ?: emptyList()
            remoteProducts + list
        }

    /**
     * The result re-emits whenever either the tickets or the combined products change. For
     * example, with tickets for identifiers A and B and products containing only A, just the A
     * ticket is emitted. The description is assigned on the ticket objects themselves rather than
     * on copies.
     */
    val seasonTicketsWithDescription: Flow<List<SeasonTicket>> = combine(seasonTicketList, allProducts) { seasonTickets, products ->
        val productIdentifiers = products.map { it.getProductIdentifier() }
        seasonTickets
            .filter { seasonTicket -> productIdentifiers.contains(seasonTicket.config.productIdentifier) }
            .map { seasonTicket ->
                seasonTicket.description = descriptionAssembler.getDescription(seasonTicket.config, products)
                seasonTicket
            }
    }

    private fun loadStorableProducts() {
        viewModelScope.launch {
            _loading.value = true
            try {
                val product = storableProductRepository.getSeasonTicketFromStorableProducts()
                // A null result leaves the previous value in place, so products that already
                // loaded are not cleared.
                product?.let { _storableProduct.value = it }
            } catch (e: Throwable) {
                _error.value = UiResult(e)
            } finally {
                // Runs on both success and failure, so the loading flag cannot stay stuck at true.
                _loading.value = false
            }
        }
    }

    fun deleteSeasonTicket(nameSeasonTicket: String, guid: String) {
        viewModelScope.launch {
            try {
                seasonTicketRepository.delete(nameSeasonTicket, guid)
                // Resyncing after the delete refreshes the ticket flow from the remote side. If
                // the delete throws, the sync is skipped and the error is reported instead.
                seasonTicketRepository.syncRemoteSeasonTickets()
            } catch (e: Throwable) {
                _error.value = UiResult(e)
            }
        }
    }

    fun loadEditSeasonTicketBundle(seasonTicket: SeasonTicket, callback: EditSeasonTicketCallback) {
        viewModelScope.launch {
            try {
                val product = storableProductRepository.getProduct(seasonTicket.config.productIdentifier)
                // When no stored product matches the identifier, the callback is never invoked and
                // no error is set.
                if (product != null) {
                    val bundle = Bundle().apply {
                        putParcelable(StorableProductFragment.ARG_PRODUCT, product)
                        putParcelable(StorableProductFragment.ARG_SEASON_TICKET_CONFIG, seasonTicket.config)
                        putString(StorableProductFragment.ARG_GUID, seasonTicket.guid)
                    }
                    // The callback always runs on the main dispatcher, whatever context this
                    // coroutine resumed on.
                    withContext(coDispatchers.main) {
                        callback.onEditSeasonTicketBundle(bundle)
                    }
                }
            } catch (e: Throwable) {
                _error.value = UiResult(e)
            }
        }
    }
}
