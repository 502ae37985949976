/*
 * Exposes the data the buy-ticket dashboard screen observes, and records the outcome of ticket
 * downloads. Repository flows are turned into LiveData: categories, the filled category tree,
 * unexpired tickets, the newest ticket paired with trips, top sellers, favorites, and credit infos
 * paired with their products. A loading flag is derived from three WorkManager unique-work queues.
 * The callback methods launch repository work in viewModelScope. Only
 * setTicketMetaDownloadFinished feeds ticketMeta, after reading back the updated record.
 */
package de.rendavia.mticket.buyticket.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.core.Pair3
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.buyticket.category.CategoryRepository
import de.rendavia.mticket.buyticket.credit.CreditRepository
import de.rendavia.mticket.buyticket.dashboard.topseller.TopSellerRepository
import de.rendavia.mticket.buyticket.favorite.FavoriteRepository
import de.rendavia.mticket.buyticket.product.ProductRepository
import de.rendavia.mticket.buyticket.productlist.FillCategoryTreeWithProductsUseCase
import de.rendavia.mticket.common.NetworkTimeUtils
import de.rendavia.mticket.model.credit.CreditInfo
import de.rendavia.mticket.model.product.BaseFavorite
import de.rendavia.mticket.model.product.BasePersonalTopSeller
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.product.ProductIdentifier
import de.rendavia.mticket.model.ticket.BaseTicketMeta
import de.rendavia.mticket.peer.ticket.TicketMetaRepository
import de.rendavia.mticket.peer.trip.TripRepository
import de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker
import de.rendavia.mticket.services.sync.tickets.TicketDownloadWorker
import de.rendavia.mticket.services.sync.tickets.TicketSyncWorker
import de.rendavia.mticket.ticket.TicketNotifier
import de.rendavia.mticket.utils.CoDispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardViewModel(
    categoryRepository: CategoryRepository,
    private val productRepository: ProductRepository,
    topSellerRepository: TopSellerRepository,
    tripRepository: TripRepository,
    private val ticketMetaRepository: TicketMetaRepository,
    private val coDispatchers: CoDispatchers,
    favoriteRepository: FavoriteRepository,
    fillCategoryTreeWithProductsUseCase: FillCategoryTreeWithProductsUseCase,
    creditRepository: CreditRepository,
    workManager: WorkManager,
    networkTimeUtils: NetworkTimeUtils
) : ViewModel() {

    //region LiveData
    val error: LiveData<Throwable>
        get() = _error
    private val _error = MutableLiveData<Throwable>()
    /**
     * Upstream errors are posted to error rather than crashing the collector, but after catch the
     * flow completes, so no further categories arrive.
     */
    val categoryList = categoryRepository.categoryList
        .catch { _error.postValue(it) }
        .asLiveData()
    val filledCategoryTreeWithProducts = fillCategoryTreeWithProductsUseCase.filledCategoryTree
        .catch { _error.postValue(it) }
        .asLiveData()
    /**
     * Unique work is looked up by the worker class's fully qualified name, so this only sees work
     * enqueued under exactly that name.
     */
    private val downloadWorkInfos = workManager.getWorkInfosForUniqueWorkLiveData(TicketDownloadWorker::class.java.name)
    private val manifestSyncWorkInfos = workManager.getWorkInfosForUniqueWorkLiveData(ManifestSyncWorker::class.java.name)
    private val ticketSyncWorkInfos = workManager.getWorkInfosForUniqueWorkLiveData(TicketSyncWorker::class.java.name)
    /**
     * combine emits only once all three queues have emitted. For example, download [] and manifest
     * [SUCCEEDED] and ticket sync [ENQUEUED] give true. Once every entry is finished, it gives
     * false.
     */
    val loading = combine(downloadWorkInfos.asFlow(), manifestSyncWorkInfos.asFlow(), ticketSyncWorkInfos.asFlow()) { worker1, worker2, worker3 ->
        return@combine listOf(worker1, worker2, worker3).any {
            // An empty list of work infos counts as not loading.
            it.any { workInfo ->
                workInfo.state == WorkInfo.State.RUNNING || workInfo.state == WorkInfo.State.ENQUEUED
            }
        }
    }.asLiveData()

    val ticketMeta: LiveData<BaseTicketMeta>
        get() = _ticketMeta
    /**
     * Written only in setTicketMetaDownloadFinished.
     */
    private val _ticketMeta = MutableLiveData<BaseTicketMeta>()

    /**
     * Consecutive equal lists are dropped, so observers are not re-notified when the repository
     * re-emits unchanged data.
     */
    val unexpiredTicket =
        ticketMetaRepository.getUnexpiredTicketsAsFlow(false)
            .distinctUntilChanged()
            .asLiveData()

    private val _newestTicket = ticketMetaRepository.getNewestTicketsAsFlow(1)
    /**
     * Network time is read once, when the view model is built. Trips are filtered against that
     * instant for its whole lifetime.
     */
    private val _trips = tripRepository.getUnexpiredTrips(networkTimeUtils.networkTime)
    /**
     * Emits a pair only after both sources have emitted, then again whenever either one changes.
     */
    val newestTicketsAndTrips = _newestTicket.combine(_trips) { newestTicket, trips ->
        return@combine Pair3(newestTicket, trips)
    }.asLiveData()

    val topThreePersonalTopSeller: LiveData<List<BasePersonalTopSeller>> =
        topSellerRepository.getTopThreeAsFlow()
            .asLiveData()

    val favorites: LiveData<List<BaseFavorite>> =
        favoriteRepository.allAsFlow
            .asLiveData()

    /**
     * When credit infos change, flatMapLatest cancels the previous product query. A pair therefore
     * always holds products looked up for the credit infos it carries.
     */
    val creditInfoList: LiveData<Pair3<List<CreditInfo>, List<BaseProduct>?>> =
        creditRepository.getCreditInfos()
            .flatMapLatest { creditInfos ->
                val productIdentifiers = getProductIdentifiers(creditInfos)
                productRepository.getProductListByIdentifierListAsFlow(productIdentifiers)
                    .mapLatest { products -> Pair3(creditInfos, products) }
            }
            .asLiveData()
    //endregion

    //region util methods
    private fun getProductIdentifiers(creditInfoList: List<CreditInfo>): List<ProductIdentifier> {
        val identifiers = mutableListOf<ProductIdentifier>()
        // Credit infos without a product identifier are skipped. Three credits with one null
        // identifier yield two identifiers, and the list may be empty.
        creditInfoList.forEach { creditInfo -> creditInfo.productIdentifier?.let { identifiers.add(it) } }
        return identifiers
    }
    //endregion

    //region callbacks
    fun hasAnonymousTickets(callback: AnonymousTicketCallback) {
        viewModelScope.launch {
            val hasAnonymousTickets = ticketMetaRepository.hasAnonymousTickets()
            // The repository query runs in viewModelScope, and the callback is then invoked on the
            // main dispatcher.
            withContext(coDispatchers.main) {
                callback.onHasAnonymousTickets(hasAnonymousTickets)
            }
        }
    }

    fun setTicketMetaDownloadFailed(ticketId: String) {
        viewModelScope.launch {
            // The three update flags are (false, false, true) here, (false, true, false) when
            // started, and (true, false, false) when finished.
            ticketMetaRepository.update(ticketId, false, false, true)
        }
    }

    fun setTicketMetaDownloadFinished(purchaseId: String, notifier: TicketNotifier) {
        viewModelScope.launch {
            // The update finishes before the read-back, so getTicketById returns the record with
            // the new flags.
            ticketMetaRepository.update(purchaseId, true, false, false)
            val ticketMetaDownloaded = ticketMetaRepository.getTicketById(purchaseId)
            // If no ticket with this id exists, no notification is sent and ticketMeta is left
            // unchanged.
            ticketMetaDownloaded?.run {
                // The notification depends on the active backend's feature, but ticketMeta is
                // published either way.
                if (BackendManager.getActiveBackend().hasFeatureTicketNotifications()) {
                    notifier.sendNotification(this)
                }
                // This uses value rather than postValue, relying on viewModelScope resuming on the
                // main dispatcher.
                _ticketMeta.value = this
            }
        }
    }

    fun setTicketMetaDownloadStarted(ticketId: String) {
        viewModelScope.launch {
            ticketMetaRepository.update(ticketId, false, true, false)
        }
    }
    //endregion
}
