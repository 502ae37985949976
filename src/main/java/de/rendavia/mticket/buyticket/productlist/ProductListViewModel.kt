/*
 * Holds the screen state for browsing a category tree of products and drilling down into
 * categories. The current root category and the path of opened categories live in
 * SavedStateHandle, so they survive process recreation. Each root change goes into a replaying
 * shared flow, which is combined with the filled category tree into the list of nodes to show.
 * Product sync callbacks from the library switch the syncing indicator off. The listener is
 * registered in init and removed in onCleared.
 */
package de.rendavia.mticket.buyticket.productlist

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import de.rendavia.mticket.TickeosLibraryProductSyncEventListener
import de.rendavia.mticket.internal.TickeosLibraryInternal
import de.rendavia.mticket.model.product.category_tree.CategoryTreeHelper
import de.rendavia.mticket.model.product.category_tree.ProductTreeNode
import de.rendavia.mticket.model.product.category_tree.TreeNode
import de.rendavia.mticket.model.product.category_tree.app_models.Category
import de.rendavia.mticket.model.ticket.security.SecurityLevel
import de.rendavia.mticket.model.ticket.security.TicketSecurityProvider
import de.rendavia.mticket.viewmodels.SavedStateViewModelFactory
import de.tickeos.mobile.android.R

import app.core.UiResult

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

class ProductListViewModel @AssistedInject constructor(
        fillCategoryTreeWithProductsUseCase: FillCategoryTreeWithProductsUseCase,
        @Assisted private val savedStateHandle: SavedStateHandle,
        private var ticketSecurityProvider: TicketSecurityProvider?,
) : ViewModel() {
    private val _headline = MutableLiveData<Headline>()
    val headline: LiveData<Headline> = _headline

    private val _error = MutableLiveData<UiResult<Throwable>>()
    val error: LiveData<UiResult<Throwable>> = _error

    private val _syncing = MutableLiveData<Boolean>()
    val syncing: LiveData<Boolean> = _syncing

    /**
     * replay = 1 keeps the last root for categoryFlow, which collects only while observed. tryEmit
     * never suspends here; under DROP_OLDEST a root emitted while a subscriber has not taken the
     * buffered one replaces it.
     */
    private val trigger = MutableSharedFlow<Category?>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Restored from saved state, or an empty list when nothing was saved; an empty path means the
     * top level is shown.
     */
    private var categoryPath: ArrayList<Category> =
            savedStateHandle[CATEGORY_PATH_KEY] ?: arrayListOf()

    private val _isItemAnimationReversed = MutableLiveData<Boolean>()
    val isItemAnimationReversed: LiveData<Boolean> = _isItemAnimationReversed

    /**
     * Null means the whole tree is shown; the value is restored from saved state so a recreated
     * screen reopens the same level.
     */
    var rootCategory: Category? = savedStateHandle[ROOT_CATEGORY_KEY]
        private set

    /**
     * Recomputes whenever either a new root is emitted or the use case emits a new tree. Any
     * exception is posted to error, and the flow then stops emitting.
     */
    private val _categoryFlow = combine(
            trigger,
            fillCategoryTreeWithProductsUseCase.filledCategoryTree,
    ) { root,
        tree,
        ->
        when {
            // A saved root that is no longer in the tree, for example after a sync changed it,
            // falls back to showing the full tree instead of an empty level.
            root == null || !CategoryTreeHelper.hasCategory(
                    tree,
                    root.identifier,
            ) -> tree
            else -> {
                val categoriesToShow =
                        CategoryTreeHelper.getTreeLevel(
                                tree,
                                root.identifier,
                        )

                // secured products are only shown on a secure device unless they have a fallback
                val childsToShow = categoriesToShow
                        .filter { category ->
                            when (category) {
                                is ProductTreeNode -> {
                                    // Example: a product with security enabled and no fallback
                                    // stays hidden if the provider is null, because null is not
                                    // equal to SECURE.
                                    !category.baseProduct.isTicketSecurityEnabled
                                            || category.baseProduct.isTicketSecurityFallback
                                            || ticketSecurityProvider?.securityLevel == SecurityLevel.SECURE
                                }
                                else -> {
                                    true
                                }
                            }
                        }

                childsToShow
            }
        }
    }.catch { e ->
        _error.postValue(UiResult(e))
    }

    /**
     * asLiveData collects the combined flow only while the LiveData has active observers.
     */
    val categoryFlow = _categoryFlow.asLiveData()

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val productSyncListener = object : TickeosLibraryProductSyncEventListener {
        override fun onProductSyncFinished() {
            isSyncing(false)
        }

        // The error code is not used; a failed sync ends the indicator just like a finished one.
        override fun onProductSyncFailed(errorCode: Int) {
            isSyncing(false)
        }
    }

    init {
        TickeosLibraryInternal.addProductSyncEventListener(productSyncListener)
        // Seeds the replay buffer with the restored root, because combine emits nothing until both
        // flows have produced a value.
        trigger.tryEmit(rootCategory)
        updateHeadline()
    }

    override fun onCleared() {
        TickeosLibraryInternal.removeProductSyncEventListener(productSyncListener)
    }

    private fun setCategoryPath(value: ArrayList<Category>) {
        categoryPath = value
        savedStateHandle[CATEGORY_PATH_KEY] = value
    }

    /**
     * The top level shows a fixed string resource with an empty title; any other level shows the
     * category name with resource 0.
     */
    private fun updateHeadline() {
        if (rootCategory == null) {
            _headline.postValue(
                    Headline(
                            categoryTitle = "",
                            headlineResource = R.string.eos_ms_headline_tickets,
                    )
            )
        } else {
            _headline.postValue(
                    Headline(
                            categoryTitle = rootCategory?.name.orEmpty(),
                            headlineResource = 0,
                    )
            )
        }
    }

    fun addCategoryToPath(category: Category) {
        categoryPath.add(category)

        // The mutated list is stored again so that the saved state holds the current path.
        savedStateHandle[CATEGORY_PATH_KEY] = categoryPath

        setRootCategory(category)
    }

    fun isSyncing(value: Boolean) {
        _syncing.postValue(value)
    }

    /**
     * Pops one level. For example, a path of [A, B] becomes [A] with root A, and the call returns
     * true. On an empty path it resets the root to null and returns false.
     */
    fun removeFromCategoryPath(): Boolean {
        return if (categoryPath.isNotEmpty()) {
            categoryPath.removeLast()
            setRootCategory(if (categoryPath.isNotEmpty()) categoryPath.last() else null)
            true
        } else {
            setRootCategory(null)

            false
        }
    }

    fun reverseItemAnimation(value: Boolean) {
        // Uses setValue rather than postValue, so it must be called on the main thread.
        _isItemAnimationReversed.value = value
    }

    /**
     * Order matters: the value is saved first, then emitted to recompute the list, then used to
     * build the headline.
     */
    fun setRootCategory(value: Category?) {
        rootCategory = value

        savedStateHandle[ROOT_CATEGORY_KEY] = value
        trigger.tryEmit(rootCategory)
        updateHeadline()
    }

    data class Headline(
            val categoryTitle: String = "",
            @StringRes val headlineResource: Int,
    )

    @AssistedFactory
    interface Factory : SavedStateViewModelFactory<ProductListViewModel>

    companion object {
        private const val CATEGORY_PATH_KEY = "CATEGORY_PATH"
        private const val ROOT_CATEGORY_KEY = "ROOT_CATEGORY"
    }
}
