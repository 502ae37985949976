/*
 * Holds the state of a connection-overview screen. When `online` is false it fans one search out
 * over configured request sources arranged in groups and child groups; when `online` is true it
 * wraps a single request source under the group id "_". The init block builds an OverviewState
 * once and then derives LiveData streams from the repositories' result flows: combined request
 * params, the selected group's result and loading state, the selected connection, and data and
 * offline flags. search stores the parameters, clears every group repository, records history and
 * shortcuts, and then lets auto-send repositories, the selected group and its chosen children
 * search. The screen reads and writes the group selection, the connection selection in `state` and
 * one-shot refresh and subscription events.
 */
package app.core

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import de.talnolor.android.R
import de.talnolor.app.AppPrefs
import de.talnolor.app.dataflow.createScopedViewModelProvider
import de.talnolor.app.dataflow.identityHashHex
import de.talnolor.data.Connection
import de.talnolor.data.TalnolorDataTypes.ConnectionSortType
import de.talnolor.data.TalnolorDataTypes.SubscriptionState
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration
import de.talnolor.data.request.connection.groups.ConnectionSortMode
import de.talnolor.shortcuts.ShortcutType
import de.talnolor.utils.HafaslibUtils
import de.talnolor.utils.Text
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.setEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * `online` decides which init branch runs: false builds the grouped setup from
 * GroupConfigurationStore, and true builds a single repository from the configured search method.
 */
abstract class ConnectionOverviewViewModel(application: Application, val online: Boolean) : AndroidViewModel(application) {
    /**
     * Holds the last parameters passed to search. requestParams is the same object, so a write
     * through either name is seen by both, and search compares new parameters against it to skip
     * repeats.
     */
    val requestParamsSource = MutableLiveData<AboParams?>(null)
    val requestParams: MutableLiveData<AboParams?> = requestParamsSource
    /**
     * Holds the connection the user picked together with its group id. selectConnection writes it,
     * and selectedConnectionFlow attaches the matching result to it.
     */
    val state = MutableStateFlow<ConnectionState?>(null)
    val overviewState: OverviewState
    val groupIds: ArrayList<String>
    val combinedRequestParams: LiveData<AboParams?>
    val groupSelection: MutableLiveData<GroupItem>
    val groupSelectionLive: MutableLiveData<GroupItem>
    /**
     * A per-group cache of result LiveData, filled lazily by getGroupResult, so repeated calls for
     * one id return the same instance. requestIntervalSubscription reads its current value.
     */
    val metricsCache: HashMap<String, LiveData<CombinedValues>>
    val selectedGroupResult: LiveData<CombinedValues>
    val autoSendEnabled: LiveData<Boolean>
    val selectedConnectionLive: LiveData<Boolean>
    /** Whether any request of the overview is loading ([autoSendEnabled] under the name the screen reads). */
    val isLoading: LiveData<Boolean> get() = autoSendEnabled
    /** Whether the selected group is loading ([selectedConnectionLive] under the name the screen reads). */
    val selectedGroupLoading: LiveData<Boolean> get() = selectedConnectionLive
    /**
     * A per-group cache filled lazily by getMainGroupMetrics.
     */
    val groupMetricsCache: HashMap<String, LiveData<GroupMetrics>>
    val selectedConnectionFlow: LiveData<ConnectionState?>
    /**
     * A one-shot event that search fires when the search controller turns itself on;
     * refreshEventLive is the same object.
     */
    val refreshEvent: MutableLiveData<Event<Unit>>
    val refreshEventLive: MutableLiveData<Event<Unit>>
    val hasConnectionData: LiveData<Boolean>
    val isOffline: LiveData<Boolean>
    val canRefresh: LiveData<Boolean>
    /**
     * Carries one-shot messages produced by requestIntervalSubscription; subscriptionEventLive is
     * the same object.
     */
    val subscriptionEvent: MutableLiveData<Event<SubscriptionMessage>>
    val subscriptionEventLive: MutableLiveData<Event<SubscriptionMessage>>

    init {
        // One ConnectionRequestSource is created per configured request, all sharing one
        // HciConnectionDataSource. Sources whose request is auto-send are also collected into
        // autoSendRepos.
        val initial = if (!online) {
            val config = GroupConfigurationStore.instance.getConfigurations()
            val app = getApplication<Application>()
            val source = HciConnectionDataSource(app)
            val autoSendRepos = ArrayList<ConnectionRequestSource>()
            val allRepos = config.getRequests().map { request ->
                val repo = ConnectionRequestSource(source, request.getId())
                if (request.isAutosend()) autoSendRepos.add(repo)
                repo
            }
            val groupRepos = HashMap<String, GroupRepository>()
            // Each top-level group gets a GroupedRepository over all request sources, keyed by
            // group id. Child groups are added to the same map in the groups loop below.
            val reposById = config.getGroups().associate { group -> group.getId() to GroupedRepository(group, allRepos) }
            groupRepos.putAll(reposById)

            val children = config.getGroups().flatMap { it.getChildren() }
            // Visibility of each child group comes from the values stored in AppPrefs when any
            // exist; otherwise defaults are computed and written back. Without children the map is
            // empty and every SubGroupItem starts unselected.
            val groupLoading: Map<String, Boolean> = if (children.isEmpty()) {
                emptyMap()
            } else {
                val stored = children.mapNotNull { child ->
                    AppPrefs.getInstance().getSubGroupVisible(child.getId())?.let { child.getId() to it }
                }.toMap()
                if (stored.isEmpty()) {
                    // Nothing stored yet: enable the child groups that share requests with auto-send groups
                    val autoSendIds = config.getRequests().filter { it.isAutosend() }.map { it.getId() }
                    // The defaults take two hops: first collect every request id of the children
                    // that touch an auto-send request, then enable each child that shares any of
                    // those ids. Example: requests a (auto-send) and b, with children X=[a,b],
                    // Y=[b] and Z=[c], give the set {a,b}, so X and Y are enabled and Z is not.
                    val autoSendRequestIds = children
                        .filter { child -> child.getRequestIds().any { autoSendIds.contains(it) } }
                        .flatMap { it.getRequestIds() }
                        .toSet()
                    val enabledIds = children
                        .filter { child -> child.getRequestIds().any { autoSendRequestIds.contains(it) } }
                        .map { it.getId() }
                    val defaults = children.associate { it.getId() to enabledIds.contains(it.getId()) }
                    // The defaults are persisted so that the next start takes the stored branch.
                    for ((id, enabled) in defaults) {
                        AppPrefs.getInstance().setSubGroupVisible(id, enabled)
                    }
                    defaults
                } else {
                    // If only some children have stored values, the others are absent from this
                    // map and count as unselected below.
                    stored
                }
            }

            val groups = config.getGroups().map { group ->
                groupRepos.putAll(group.getChildren().associate { child -> child.getId() to GroupedRepository(child, allRepos) })
                val id = group.getId()
                val items = group.getChildren().map { child ->
                    val childId = child.getId()
                    val selected = groupLoading[child.getId()] ?: false
                    SubGroupItem(childId, child.getIcon(), child.getName(), selected)
                }
                group.getIcon()
                GroupItem(id, group.getName(), items)
            }

            val prefs = AppPrefs.getInstance()
            // selectedGroup is reloaded from the settings store only when persistSelectedGroup is
            // on; otherwise it is cleared.
            prefs.selectedGroup = if (prefs.persistSelectedGroup) prefs.appSettingsStore.get("selectedGroupId") else null

            // Falls back to the first group when the stored id matches none. first() here, and on
            // the next line, throws if the configuration has no groups.
            val selection = groups.firstOrNull { it.id == AppPrefs.getInstance().selectedGroup } ?: groups.first()
            val sortModes = config.getGroups().first().getAvailableSortModes()

            // The shared data source is switched to strictErrors as soon as more than one
            // repository exists.
            if (groupRepos.size > 1 || allRepos.size > 1) {
                source.strictErrors = true
            }

            OverviewState(groups, allRepos, autoSendRepos, groupRepos, selection, sortModes)
        } else {
            // Online branch: one repository serves as both the only group repository under "_" and
            // the mainRepository, and its search controller is kept for search.
            val db = AppSettings.mainConfig.getSearchMethod()
            val repo = ViewModelFactoryKt.createRequestSource(getApplication<Application>(), db)
            val item = GroupItem("_")
            val groups = listOf(item)
            val repos = mapOf("_" to repo)
            val searchController = repo.getSearchController()
            OverviewState(
                groups,
                groupRepositories = repos,
                groupSelection = item,
                mainRepository = repo,
                searchController = searchController
            )
        }
        overviewState = initial

        groupIds = ArrayList(overviewState.groups.map { it.id })
        val requestParamsList = overviewState.groupRepositories.values.map { it.getRequestParams() }
        // combine emits only after every repository's params flow has emitted, and it keeps the
        // first element, which is the params of the first repository in map iteration order.
        combinedRequestParams = combine(requestParamsList) { it.firstOrNull() }.asLiveData().distinctUntilChanged()
        groupSelection = MutableLiveData(overviewState.groupSelection)
        groupSelectionLive = groupSelection
        groupSelectionLive.map { group ->
            GroupConfigurationStore.instance.getConfigurations().getGroups().firstOrNull { group.id == it.getId() }
        }
        metricsCache = HashMap()
        // Switches to the cached result LiveData of the newly selected group and maps it through
        // ResultMapper.INSTANCE.
        selectedGroupResult = groupSelectionLive.switchMap { group ->
            getGroupResult(group.id).map(ResultMapper.INSTANCE)
        }
        // With fewer than two group repositories, loading is a constant false, so the online
        // branch, with its one repository, always gets false. Otherwise loading is true while any
        // single request source reports isLoading.
        val selectedGroupLoading: LiveData<Boolean> = if (overviewState.groupRepositories.size < 2) {
            MutableLiveData(false)
        } else {
            val loadingFlows = overviewState.singleRepositories.map { it.getResults() }
            combine(loadingFlows) { values -> values.any { it.isLoading } }.asLiveData()
        }
        autoSendEnabled = selectedGroupLoading.distinctUntilChanged()
        // Follows the selected group's own repository through GroupLoadingFlow; an id with no
        // repository gives a constant false.
        selectedConnectionLive = groupSelectionLive.switchMap { group ->
            val repo = overviewState.groupRepositories[group.id]
            repo?.getResults()?.let { GroupLoadingFlow(it).asLiveData() } ?: MutableLiveData(false)
        }.distinctUntilChanged()
        groupMetricsCache = HashMap()
        // transformLatest cancels the previous collection when the selection changes. Example:
        // select C in group g; a result R that contains C emits (C, g, R), and a later refresh R'
        // without C emits (C, g, null). With no selection, or no repository for its group, the
        // selection is emitted as it is.
        selectedConnectionFlow = state.transformLatest { selection ->
            val results = if (selection != null) overviewState.groupRepositories[selection.groupId]?.getResults() else null
            if (selection != null && results != null) {
                results.collectLatest { value ->
                    val result = value.result
                    // Only keep the result if it still contains the selected connection
                    val matching = if (result == null || !HafaslibUtils.connections(result).contains(selection.connection)) null else result
                    emit(ConnectionState(selection.connection, selection.groupId, matching))
                }
            } else {
                emit(selection)
            }
        }.asLiveData()
        refreshEvent = MutableLiveData()
        refreshEventLive = refreshEvent
        // True once a load has a result with connections.
        hasConnectionData = overviewState.mainRepository?.getResults()?.let { results ->
            results.map { result ->
                (result.result?.getCount() ?: 0) > 0
            }.asLiveData()
        } ?: MutableLiveData(false)
        // Both this flag and hasConnectionData follow mainRepository only, which the online branch
        // alone sets. In the grouped branch both stay false.
        isOffline = overviewState.mainRepository?.getResults()?.let { results ->
            results.map { it.result?.isOffline() == true }.asLiveData()
        } ?: MutableLiveData(false)
        // Is true while the selected group's result reports isRefreshing; a null result gives
        // false.
        canRefresh = selectedGroupResult.map { it?.result?.isRefreshing() == true }
        subscriptionEvent = MutableLiveData()
        subscriptionEventLive = subscriptionEvent
    }

    /**
     * Applies action to the auto-send repositories, then to the repository of the group in
     * overviewState.groupSelection, then to each of that group's children that is selected, or to
     * every child when includeAll is true. Ids without a repository are skipped.
     */
    fun forSelectedGroups(action: (GroupRepository) -> Unit, includeAll: Boolean) {
        val state = overviewState

        for (source in state.autoSendRepositories) {
            action(source)
        }

        val selectedId = state.groupSelection.id
        val groupRepositories = state.groupRepositories
        val activeGroup = groupRepositories[selectedId]
        activeGroup?.let { action(it) }

        state.groupSelection.children.filter { includeAll || it.isSelected }.forEach { child ->
            val childRepo = groupRepositories[child.id]
            childRepo?.let { action(it) }
        }
    }

    /**
     * Cached per group id, this merges the results of the group's own repository and its
     * children's repositories. Connections of all non-null results are flattened in map order.
     * Status is INCOMPLETE if any result is, else COMPLETE if any is, else PASSIVE. Example:
     * COMPLETE and PASSIVE give COMPLETE, while INCOMPLETE and COMPLETE give INCOMPLETE.
     */
    fun getMainGroupMetrics(groupId: String): LiveData<GroupMetrics> {
        return groupMetricsCache.getOrPut(groupId) {
            val state = overviewState
            val group = state.groups.firstOrNull { it.id == groupId }
            val flows = state.groupRepositories
                .filter { (key, _) -> key == groupId || group?.children?.any { it.id == key } == true }
                .map { it.value.getResults() }
            combine(flows) { values ->
                val connections = values.mapNotNull { value -> value.result?.let { HafaslibUtils.connections(it) } }.flatten()
                val status = if (values.any { it.status == CombinedValues.Status.INCOMPLETE }) {
                    CombinedValues.Status.INCOMPLETE
                } else if (values.any { it.status == CombinedValues.Status.COMPLETE }) {
                    CombinedValues.Status.COMPLETE
                } else {
                    CombinedValues.Status.PASSIVE
                }
                GroupMetrics(connections, status)
            }.asLiveData().distinctUntilChanged()
        }
    }

    /**
     * An id without a repository gets a fixed LiveData holding an empty CombinedValues, and that
     * LiveData is cached too.
     */
    fun getGroupResult(groupId: String): LiveData<CombinedValues> {
        return metricsCache.getOrPut(groupId) {
            overviewState.groupRepositories[groupId]?.getResults()?.asLiveData() ?: MutableLiveData(CombinedValues())
        }
    }

    /**
     * Builds a new, uncached LiveData on every call. Its value is the sort type of the first
     * repository, in map order, whose result has one, else null.
     */
    fun getSortType(): LiveData<ConnectionSortType?> {
        val flows = overviewState.groupRepositories.values.map { it.getResults() }
        return combine(flows) { values ->
            values.firstNotNullOfOrNull { it.result?.getSortType() }
        }.asLiveData().distinctUntilChanged()
    }

    /**
     * Finds a result only if getGroupResult has already created the cache entry for the selected
     * group and that entry holds a value. The abo is built from the first connection only. YES
     * with an abo gives a message without text, PARTIAL with an abo gives the sub text, no abo
     * gives the disabled error, and any other state gives the none error.
     */
    fun requestIntervalSubscription() {
        val selectedGroup = groupSelection.value
        val metricValues = selectedGroup?.id?.let { metricsCache[it] }?.value
        val connections = metricValues?.result
        val abo = if (connections != null && connections.getCount() > 0) {
            val connection = connections.getConnection(0)
            PushAboFactory.createIntervalAbo(getApplication<Application>(), connection, requestParams.value, connections.getSubscriptionKey(connection))
        } else {
            null
        }
        val subscriptionState = connections?.getIntervalSubscriptionState()
        val event = subscriptionEvent
        when {
            subscriptionState == SubscriptionState.YES && abo != null -> event.setEvent(SubscriptionMessage.AboMessage(null, abo))
            connections?.getIntervalSubscriptionState() == SubscriptionState.PARTIAL && abo != null -> event.setEvent(SubscriptionMessage.AboMessage(Text.FromResource(R.string.haf_interval_subscription_sub), abo))
            abo == null -> event.setEvent(SubscriptionMessage.ErrorMessage(Text.FromResource(R.string.haf_connection_subscription_disabled)))
            else -> event.setEvent(SubscriptionMessage.ErrorMessage(Text.FromResource(R.string.haf_interval_subscription_none)))
        }
    }

    /**
     * Called each time a search of this overview has finished loading. With the grouped overview and
     * persistSelectedGroup on, the group shown is kept for the next start (the constructor reads it back).
     */
    suspend fun onSearchFinished() {
        val prefs = AppPrefs.getInstance()
        val group = groupSelection.value ?: return
        // Only the grouped setup (online false) with persistSelectedGroup on stores the selection.
        if (online || !prefs.persistSelectedGroup) return
        withContext(Dispatchers.IO) { prefs.appSettingsStore.putString("selectedGroupId", group.id) }
    }

    fun search(requestParams: AboParams, isAlternateConnection: Boolean) {
        // start and target must be non-null. When either location has preferred stations, they are
        // copied into a new AboParams and the passed object stays unchanged.
        val from = History.getSmartLocation(requestParams.start!!)
        val to = History.getSmartLocation(requestParams.target!!)
        val preferred = if (from.preferredStations.isEmpty() && to.preferredStations.isEmpty()) {
            requestParams
        } else {
            AboParams(requestParams).also {
                it.startPreferredStations = from.preferredStations
                it.targetPreferredStations = to.preferredStations
            }
        }
        // A repeat of the last request returns early only if the controller's enabled state (false
        // without a controller) equals isAlternateConnection. Example: same params, a disabled
        // controller and isAlternateConnection false return early; the same params with
        // isAlternateConnection true search again.
        val sameRequest = preferred.isSameRequest(128, this.requestParams.value)
        val state = overviewState
        if (sameRequest) {
            val controller = state.searchController
            if ((controller != null && controller.isEnabled()) == isAlternateConnection) {
                return
            }
        }
        // Every group repository is cleared, including children that are not searched below, so
        // unselected groups keep no results from the previous request.
        requestParamsSource.value = preferred
        for (repository in state.groupRepositories.values) {
            repository.clear()
        }
        val controller = state.searchController
        if (controller != null) {
            // The controller is enabled when alternate connections are asked for or when it
            // reports itself required for these params. The refresh event fires only in the second
            // case.
            controller.setEnabled(isAlternateConnection || controller.isRequired(preferred))
            if (controller.isEnabled() && !isAlternateConnection) {
                refreshEvent.setEvent()
            }
        }
        // Only requests with no reconstruction context, no connection filter and no flags enter
        // the history and get shortcuts.
        if (preferred.reconstructionContext == null && preferred.connectionFilter == null && preferred.requestFlags == 0) {
            History.add(preferred)
            val shortcutRepository = ShortcutRepository(getApplication<Application>())
            val location = SmartLocation(preferred.target!!)
            // A location already in quick-access history gets its shortcut refreshed; otherwise a
            // new connection shortcut is created. This runs in viewModelScope, so it is cancelled
            // with the view model.
            viewModelScope.launch {
                if (History.getQuickAccessLocationHistory().getItem(location) != null) {
                    shortcutRepository.refreshLocationShortcut(location)
                } else {
                    ShortcutCreator(
                        shortcutRepository.context,
                        shortcutRepository.db,
                        ShortcutType.CONNECTION,
                        ConnectionShortcutLabel(preferred),
                        ConnectionShortcutIntent(preferred)
                    ).create()
                }
            }
        }
        // includeAll is false, so only selected children of the current group search.
        forSelectedGroups({ it.search(preferred) }, false)
    }

    /**
     * Ignores a call that repeats the current connection and group. A null connection clears the
     * selection, and a null request maps to "_", the group id of the online branch. The result
     * starts as null until selectedConnectionFlow fills it.
     */
    fun selectConnection(request: String?, connection: Connection?) {
        if (connection == state.value?.connection && request == state.value?.groupId) return
        state.value = if (connection == null) {
            null
        } else {
            ConnectionState(connection, request ?: "_", null)
        }
    }

    /**
     * Sorts every group repository, children included, not only the selected group.
     */
    fun setSortType(sortType: ConnectionSortType) {
        overviewState.groupRepositories.entries.forEach { repo ->
            repo.value.sort(sortType)
        }
    }

    /**
     * Built once in init. The grouped branch fills singleRepositories, autoSendRepositories and
     * availableSortModes, while the online branch sets mainRepository and searchController
     * instead.
     */
    class OverviewState(
        var groups: List<GroupItem>,
        val singleRepositories: List<ConnectionRequestSource> = emptyList(),
        val autoSendRepositories: List<GroupRepository> = emptyList(),
        val groupRepositories: Map<String, GroupRepository>,
        var groupSelection: GroupItem,
        val availableSortModes: List<ConnectionSortMode> = emptyList(),
        val mainRepository: GroupRepository? = null,
        val searchController: SearchController<AboParams>? = null
    )

    class ViewModelFactory {
        companion object {
            @JvmStatic
            fun create(activity: ComponentActivity, screen: Fragment, owner: LifecycleOwner?): ConnectionOverviewViewModel {
                val key = screen.requireArguments().getString("de.talnolor.planner.overview.viewmodel_scope")
                    ?: screen.identityHashHex()
                val ownerOrFragment = owner ?: screen
                val args = screen.requireArguments()
                args.putString("de.talnolor.planner.overview.viewmodel_scope", key)
                val vmClass = if (args.getBoolean("de.talnolor.planner.overview.enable_groups")) GroupedConnectionOverviewViewModel::class.java else SingleConnectionOverviewViewModel::class.java
                return createScopedViewModelProvider(activity, ownerOrFragment, key).get(vmClass) as ConnectionOverviewViewModel
            }
        }
    }

    /**
     * ErrorMessage always has text, while AboMessage carries the abo with optional text.
     */
    abstract class SubscriptionMessage {
        abstract val text: Text?

        class ErrorMessage(message: Text.FromResource) : SubscriptionMessage() {
            override val text: Text = message
        }

        class AboMessage(text: Text.FromResource?, val abo: IntervalPushAbo) : SubscriptionMessage() {
            override val text: Text? = text
        }
    }

    companion object {
        @JvmStatic
        fun obtain(activity: ComponentActivity, screen: Fragment): ConnectionOverviewViewModel {
            return ViewModelFactory.create(activity, screen, null)
        }

        @JvmStatic
        fun findGroupConfiguration(id: String?): ConnectionGroupConfiguration? {
            return GroupConfigurationStore.instance.getConfigurations().getGroups().firstOrNull { it.getId() == id }
        }
    }
}
