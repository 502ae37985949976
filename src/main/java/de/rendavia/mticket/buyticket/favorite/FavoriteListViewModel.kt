/*
 * Exposes the stored favorites to the UI as LiveData, filtered by their products' ticket-security
 * settings, and runs product lookups, removals and renames on the view model's coroutine scope.
 * The list is built by mapping the repository's flow, so each emission checks every favorite
 * against its product and the current security level again. Product lookups run in the scope and
 * hand their result to a callback on the main dispatcher.
 */
package de.rendavia.mticket.buyticket.favorite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import de.rendavia.mticket.buyticket.product.GetProductByIdentifierCallback
import de.rendavia.mticket.buyticket.product.ProductRepository
import de.rendavia.mticket.model.product.BaseFavorite
import de.rendavia.mticket.model.product.ProductIdentifier
import de.rendavia.mticket.model.ticket.security.SecurityLevel
import de.rendavia.mticket.model.ticket.security.TicketSecurityProvider
import de.rendavia.mticket.utils.CoDispatchers

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The [ViewModel] for the list of favorites.
 */
class FavoriteListViewModel(
    private val favoriteRepository: FavoriteRepository,
    private val productRepository: ProductRepository,
    private val coDispatchers: CoDispatchers,
    private val ticketSecurityProvider: TicketSecurityProvider?,
) : ViewModel() {
    private val _error: MutableLiveData<Throwable?> = MutableLiveData()
    val error: LiveData<Throwable?>
        get() = _error

    private val _loading: MutableLiveData<Boolean?> = MutableLiveData()
    val loading: LiveData<Boolean?>
        get() = _loading

    // Favorites whose product requires ticket security are only kept when the security level is SECURE
    val favoriteList: LiveData<List<BaseFavorite>> =
        favoriteRepository.allAsFlow.map { favorites ->
            val resultList = ArrayList<BaseFavorite>()
            favorites.forEach { favorite ->
                val product = productRepository.getProductByIdentifier(favorite.productIdentifier)
                // A favorite is kept if its product is not found, has no ticket security, uses the
                // security fallback, or the provider reports SECURE. A null provider never counts
                // as SECURE, so a product with security enabled and no fallback is then dropped.
                if (product == null ||
                    !product.isTicketSecurityEnabled ||
                    product.isTicketSecurityFallback ||
                    ticketSecurityProvider?.securityLevel == SecurityLevel.SECURE
                ) {
                    resultList.add(favorite)
                }
            }

            // The kept favorites stay in the order the repository emitted them.
            resultList
        }.asLiveData()

    /**
     * Load the corresponding product and pass it to [callback] on the main dispatcher
     *
     * @param identifier [ProductIdentifier] the product is identified with
     */
    fun loadProductByProductIdentifier(
        identifier: ProductIdentifier,
        callback: GetProductByIdentifierCallback,
    ) {
        viewModelScope.launch {
            val product = productRepository.getProductByIdentifier(identifier)
            // Only the callback is switched to the main dispatcher, so it may touch UI state. The
            // lookup itself runs in viewModelScope's own context.
            withContext(coDispatchers.main) {
                callback.onProductLoaded(product)
            }
        }
    }

    /**
     * Remove a Favorite via the [FavoriteRepository]
     */
    fun removeFavorite(favorite: BaseFavorite) {
        // No result is returned here. Any change reaches favoriteList only through the
        // repository's allAsFlow.
        viewModelScope.launch { favoriteRepository.removeFavorite(favorite) }
    }

    /**
     * Rename a Favorite via the [FavoriteRepository]
     */
    fun renameFavorite(favorite: BaseFavorite) {
        viewModelScope.launch { favoriteRepository.renameFavorite(favorite) }
    }
}
