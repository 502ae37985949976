/*
 * Loads season tickets from the storable product repository and exposes them as a category tree,
 * along with loading and error state. The init block starts one load. Each load raises the loading
 * flag, then stores either the response or the thrown error, and lowers the flag again. The
 * category flow recomputes the tree whenever the stored response changes.
 */
package de.rendavia.mticket.fragment.seasonticketmanagement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.rendavia.mobileservice.product.dto.ProductResponseDto
import de.rendavia.mticket.buyticket.category.toModel
import de.rendavia.mticket.common.NetworkTimeUtils
import de.rendavia.mticket.model.product.category_tree.CategoryTreeHelper
import de.rendavia.mticket.model.product.category_tree.TreeNode
import de.rendavia.mticket.peer.product.StorableProductRepository
import de.rendavia.mticket.peer.product.toBaseProduct
import app.core.UiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SeasonTicketListViewModel(
    private val storableProductRepository: StorableProductRepository,
    private val networkTimeUtils: NetworkTimeUtils
) : ViewModel() {

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _error = MutableStateFlow<UiResult<Throwable>>(UiResult.Empty)
    val error: StateFlow<UiResult<Throwable>> = _error

    private val _storableProductsResponse = MutableStateFlow<ProductResponseDto?>(null)

    /**
     * A null response, either before the first load or after a failed one, yields empty tree and
     * product lists. The network time is read each time a response is mapped, so the sale-date
     * filter only moves forward when the response changes or the flow is collected again.
     */
    val categoryFlow: Flow<List<TreeNode>> = _storableProductsResponse.map { response ->
        val categoryTree = response?.categoryTree?.map { it.toModel() } ?: emptyList()
        val products = response?.products?.map { it.toBaseProduct() } ?: emptyList()
        CategoryTreeHelper.filterProductsBySaleDate(
            CategoryTreeHelper.updateCategoryTree(categoryTree, products),
            networkTimeUtils.currentCalendar.timeInMillis
        )
    }

    // Runs after the state flows exist, since the load may start immediately.
    init {
        loadStorableProducts()
    }

    fun loadStorableProducts() {
        // Each call launches its own coroutine in the view model scope, which is cancelled when
        // the view model is cleared.
        viewModelScope.launch {
            _loading.value = true

            try {
                _storableProductsResponse.value = storableProductRepository.getSeasonTicketFromStorableProducts()
            } catch (throwable: Throwable) {
                // The previous response stays stored, so the category flow keeps the last loaded
                // tree. A later successful load does not reset this error value.
                _error.value = UiResult(throwable)
            } finally {
                // The finally block lowers the flag after success, failure or cancellation alike.
                _loading.value = false
            }
        }
    }

}
