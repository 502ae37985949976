/*
 * Backs one ticket list tab by turning repository and WorkManager flows into LiveData, and by
 * launching coroutines that write download status back to ticket metadata. The tab id given at
 * construction fixes which trips and tickets are queried. The session's auth type chooses the
 * anonymous or signed-in ticket query, and the query is rerun whenever that type changes. Trips
 * and tickets are merged into one list in which tickets already owned by a trip are dropped, then
 * the list is sorted by start time and reversed.
 */
package de.rendavia.mticket.fragment.ticketlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import de.rendavia.mticket.TConnectServerLoadedCallback
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.common.NetworkTimeUtils
import de.rendavia.mticket.fragment.login.connect.TConnectRepository
import de.rendavia.mticket.model.BaseModel
import de.rendavia.mticket.model.ticket.BaseTicketMeta
import de.rendavia.mticket.model.trip.Trip
import de.rendavia.mticket.peer.ticket.TicketMetaRepository
import de.rendavia.mticket.peer.trip.TripRepository
import de.rendavia.mticket.services.sync.tickets.TicketDownloadWorker
import de.rendavia.mticket.services.sync.tickets.TicketSyncWorker
import de.rendavia.mticket.session.MobileShopAuthType
import de.rendavia.mticket.session.MobileShopSession
import de.rendavia.mticket.ticket.TicketNotifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TicketListViewModel(
    tripRepository: TripRepository,
    private val tConnectRepository: TConnectRepository,
    private val ticketMetaRepository: TicketMetaRepository,
    workManager: WorkManager,
    private val tabId: TicketListTabId = TicketListTabId.VALID,
    networkTimeUtils: NetworkTimeUtils,
    mobileShopSession: MobileShopSession,
) : ViewModel() {

    private val _error: MutableLiveData<Throwable?> = MutableLiveData()
    val error: LiveData<Throwable?> = _error

    /**
     * True while any unique work named after either worker class is running or enqueued. For
     * example, one enqueued sync and no downloads gives true. Nothing is emitted until both work
     * lists have emitted once.
     */
    val loading: LiveData<Boolean> = combine(
        workManager.getWorkInfosForUniqueWorkLiveData(TicketDownloadWorker::class.java.name)
            .asFlow(),
        workManager.getWorkInfosForUniqueWorkLiveData(TicketSyncWorker::class.java.name)
            .asFlow(),
    ) { ticketDownloads, ticketSyncs ->
        ticketDownloads.any {
            it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED
        } || ticketSyncs.any {
            it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED
        }
    }.asLiveData()

    /**
     * True only for auth type NONE. It starts as false, and the upstream stays collected for 5
     * seconds after the last subscriber leaves, so short gaps do not restart it.
     */
    private val anonymous = mobileShopSession.authTypeAsFlow
        .map { it == MobileShopAuthType.NONE }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * @see BaseTicketMeta
     */
    private val _tickets: Flow<List<BaseTicketMeta>> = anonymous
        .flatMapLatest {
            // flatMapLatest cancels the previous repository query when the anonymous flag flips,
            // so only tickets for the current auth state reach the list. Tabs other than VALID and
            // EXPIRED get an empty list.
            when (tabId) {
                TicketListTabId.VALID -> ticketMetaRepository.getUnexpiredTicketsAsFlow(it)
                TicketListTabId.EXPIRED -> ticketMetaRepository.getExpiredTicketsAsFlow(it)
                else -> flowOf(emptyList())
            }
        }

    val tickets: LiveData<List<BaseTicketMeta>> = _tickets.asLiveData()

    /**
     * @see Trip
     */
    private val trips: Flow<List<Trip>> = when (tabId) {
        // Network time is read once, when the view model is created, so the boundary between
        // unexpired and expired trips stays fixed for the life of this instance.
        TicketListTabId.VALID ->
            tripRepository.getUnexpiredTrips(networkTimeUtils.getNetworkTime())
        TicketListTabId.EXPIRED ->
            tripRepository.getExpiredTrips(networkTimeUtils.getNetworkTime())
        else -> flowOf(emptyList())
    }

    /**
     * Emits again whenever trips or tickets change, but only after each has emitted at least once.
     */
    val tripsAndTickets: LiveData<List<BaseModel>> = combine(trips, _tickets) { tripList, ticketMetaList ->
        val tripsAndTicketMeta: MutableList<BaseModel> = mutableListOf()
        tripsAndTicketMeta.addAll(tripList)
        tripsAndTicketMeta.addAll(ticketMetaList)

        // A ticket whose purchaseId appears in a trip's tickets is removed, so it appears only
        // through that trip. The check compares every trip with every ticket.
        for (trip in tripList) {
            for (ticketMeta in ticketMetaList) {
                if (trip.tickets.contains(ticketMeta.purchaseId)) {
                    tripsAndTicketMeta.remove(ticketMeta)
                }
            }
        }

        // Orders entries by start time: tickets by validityBegin, trips by validFrom in
        // milliseconds. A trip without validFrom counts as -1, so it sorts before a ticket
        // beginning at 1000. Any other BaseModel pairing compares as equal.
        tripsAndTicketMeta.sortWith(Comparator { o1, o2 ->
            when {
                o1 is BaseTicketMeta && o2 is BaseTicketMeta -> {
                    return@Comparator o1.validityBegin.compareTo(o2.validityBegin)
                }

                o1 is Trip && o2 is BaseTicketMeta -> {
                    return@Comparator (o1.validFrom?.time
                        ?: -1L).compareTo(o2.validityBegin)
                }

                o1 is BaseTicketMeta && o2 is Trip -> {
                    return@Comparator o1.validityBegin.compareTo(
                        o2.validFrom?.time
                            ?: -1L
                    )
                }

                o1 is Trip && o2 is Trip -> {
                    return@Comparator (o1.validFrom?.time
                        ?: -1L).compareTo(o2.validFrom?.time ?: -1L)
                }

                else -> 0
            }
        })

        // sorted ascending, shown in reverse order
        return@combine tripsAndTicketMeta.asReversed()
    }.asLiveData()

    /**
     * Does not depend on the tab id or on the auth flag.
     */
    val anonymousTickets: LiveData<List<BaseTicketMeta>> =
        ticketMetaRepository.getAnonymousTicketsAsFlow().asLiveData()

    ////////////////////////////////////////////////////////////////////////////

    fun loadTConnectServer(callback: TConnectServerLoadedCallback) {
        // getAll runs in viewModelScope, so the callback is skipped if the view model is cleared
        // first.
        viewModelScope.launch {
            val allServer = tConnectRepository.getAll()
            callback.onTConnectServerLoaded(allServer)
        }
    }

    ////////////////////////////////////////////////////////////////////////////

    fun setTicketMetaDownloadFailed(ticketId: String) {
        // Each of these updates sets the three flags so that exactly one of downloaded,
        // downloading and failed is true.
        viewModelScope.launch {
            ticketMetaRepository.update(
                ticketId = ticketId,
                isDownloaded = false,
                isDownloading = false,
                isDownloadFailed = true,
            )
        }
    }

    fun setTicketMetaDownloadFinished(purchaseId: String, notifier: TicketNotifier) {
        viewModelScope.launch {
            ticketMetaRepository.update(
                ticketId = purchaseId,
                isDownloaded = true,
                isDownloading = false,
                isDownloadFailed = false,
            )
            // The ticket is read again after the update. If no ticket has that id, or the active
            // backend lacks ticket notifications, no notification is sent.
            ticketMetaRepository.getTicketById(purchaseId)?.let {
                if (BackendManager.getActiveBackend().hasFeatureTicketNotifications()) {
                    notifier.sendNotification(it)
                }
            }
        }
    }

    fun setTicketMetaDownloadStarted(ticketId: String) {
        viewModelScope.launch {
            ticketMetaRepository.update(
                ticketId = ticketId,
                isDownloaded = false,
                isDownloading = true,
                isDownloadFailed = false,
            )
        }
    }
}
