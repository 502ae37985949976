/*
 * Looks up one product by identifier on the IO dispatcher and publishes the outcome through one of
 * two LiveData streams. A found product goes to product; a null lookup or a thrown failure goes to
 * error. Each loadProduct call starts its own coroutine in viewModelScope, so work still running
 * stops when the view model is cleared.
 */
package de.rendavia.mticket.buyticket.product

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.UiResult
import de.rendavia.mticket.buyticket.favorite.FavoriteRepository
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.product.ProductIdentifier
import de.rendavia.mticket.utils.CoDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the product that an external product screen opens (by its identifier, from the synced
 * products); a product that is not there, or a failure, is reported as an error.
 */
class ExternalProductViewModel(
    private val favoriteRepository: FavoriteRepository,
    private val productRepository: ProductRepository,
    private val coDispatchers: CoDispatchers,
) : ViewModel() {

    /**
     * Only this class writes the value; observers get the read-only view below.
     */
    private val _product = MutableLiveData<UiResult<BaseProduct>>()
    val product: LiveData<UiResult<BaseProduct>> = _product

    private val _error = MutableLiveData<UiResult<Throwable>>()
    val error: LiveData<UiResult<Throwable>> = _error

    fun loadProduct(identifier: ProductIdentifier) {
        viewModelScope.launch {
            try {
                // The lookup runs on coDispatchers.io. The coroutine then returns to
                // viewModelScope's main dispatcher, which is why the plain value setter is enough
                // below.
                val product = withContext(coDispatchers.io) { productRepository.getProductByIdentifier(identifier) }
                if (product != null) {
                    _product.value = UiResult(product)
                } else {
                    // A missing product becomes an IllegalArgumentException naming the identifier,
                    // so the screen watches a single stream for both failure cases.
                    _error.value = UiResult(IllegalArgumentException("No product $identifier"))
                }
            } catch (t: Throwable) {
                // A thrown failure also lands in error, and product keeps whatever value it last
                // had.
                _error.value = UiResult(t)
            }
        }
    }
}
