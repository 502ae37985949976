/*
 * Builds the credit list screen state by joining each credit info with the product it names and
 * with whether the category tree holds that product, plus a loading flag that follows the two
 * ticket workers. The list is shared eagerly in viewModelScope and starts empty. A failure in that
 * pipeline goes to the error flow, after which the list keeps its last value and stops updating.
 */
package de.rendavia.mticket.fragment.credit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import de.rendavia.mticket.buyticket.category.CategoryRepository
import de.rendavia.mticket.buyticket.credit.CreditRepository
import de.rendavia.mticket.buyticket.product.ProductRepository
import de.rendavia.mticket.model.credit.CreditInfo
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.product.category_tree.CategoryTreeHelper
import de.rendavia.mticket.model.product.category_tree.TreeNode
import de.rendavia.mticket.services.sync.tickets.TicketDownloadWorker
import de.rendavia.mticket.services.sync.tickets.TicketSyncWorker
import app.core.UiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class CreditListViewModel(creditRepository: CreditRepository,
                          private val productRepository: ProductRepository,
                          categoryRepository: CategoryRepository,
                          workManager: WorkManager) : ViewModel() {

    /**
     * Starts as Idle and is written only by the catch on the credit list pipeline, which wraps the
     * thrown error in UiResult.
     */
    private val _error = MutableStateFlow<UiResult<Throwable>>(UiResult.Idle)

    val error: Flow<UiResult<Throwable>> = _error

    /**
     * This flow is not shared with stateIn, so each collector runs its own combine over the two
     * work-info streams, which are looked up by the workers' class names.
     */
    val loading: Flow<Boolean>

    val creditList: StateFlow<List<CreditListElement>>

    init {
        // loading while either ticket worker is running or waiting to run
        loading = combine(
                workManager.getWorkInfosForUniqueWorkLiveData(TicketDownloadWorker::class.java.name).asFlow(),
                workManager.getWorkInfosForUniqueWorkLiveData(TicketSyncWorker::class.java.name).asFlow()) { downloadWorkInfo, syncWorkInfo ->
            downloadWorkInfo.any { it.state === WorkInfo.State.RUNNING || it.state === WorkInfo.State.ENQUEUED } ||
                    syncWorkInfo.any { it.state === WorkInfo.State.RUNNING || it.state === WorkInfo.State.ENQUEUED }
        }

        // pairs each credit with its product and whether that product is in the category tree
        creditList = combine(creditRepository.getCreditInfos().flatMapLatest { creditInfos -> productRepository.getProductListByIdentifierListAsFlow(creditInfos.map { it.productIdentifier }).map { CreditProductPair(creditInfos, it) } }, categoryRepository.categoryList) { (creditInfos, products), categories: List<TreeNode> ->
            creditInfos.map { info ->
                val product: BaseProduct? = products.find { it.productIdentifier == info.productIdentifier }
                // find takes the first product with a matching identifier. If none matches, the
                // credit is still listed with a null product and false, and the tree is not
                // searched.
                CreditListElement(info, product, product != null && CategoryTreeHelper.hasProduct(categories, product.productIdentifier))
            }
        }.catch { throwable -> _error.value = UiResult(throwable) }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    /**
     * Keeps credits and their looked-up products together so combine can destructure them. Through
     * flatMapLatest, a new credit list cancels the product query for the previous one.
     */
    data class CreditProductPair(val creditInfos: List<CreditInfo>, val products: List<BaseProduct>)

}
