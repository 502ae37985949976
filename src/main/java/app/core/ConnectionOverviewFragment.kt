/*
 * Shows the results of a connection search and the controls around them. The request, offline
 * flag, optional abo id and display switches arrive as fragment arguments (built by
 * createArguments), and the first onViewCreated hands the request to overviewViewModel, which
 * starts the search. onViewCreated then wires each view to LiveData of two view models.
 * overviewViewModel drives the list, group selection, sorting and loading state. aboViewModel is
 * taken from the activity's store and drives the interval push abo views. Menu actions are added
 * while the view is being created, and invalidateMenu then rebuilds the menu.
 */
package app.core

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import de.talnolor.android.R
import de.talnolor.app.AppPrefs
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.app.menu.actions.SimpleMenuAction
import de.talnolor.data.IntervalPushAbo
import de.talnolor.tracking.Webbug
import de.talnolor.trm.TrmLocationType
import de.talnolor.ui.view.BufferedSwipeRefreshLayout
import de.talnolor.ui.view.ConnectionOverviewHeaderView
import de.talnolor.ui.view.ConnectionSortButtonsLayout
import de.talnolor.ui.view.ConnectionSortDropdownLayout
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.PermissionUtils
import de.talnolor.utils.RecyclerViewDecorations
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.livedata.observeNonNull
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Fragment to show search results.
 */
class ConnectionOverviewFragment : ScreenFragment() {
    /**
     * Takes precedence over the argument-derived requestParams in getMenuState, and its journey
     * decides whether the shortcut action is visible.
     */
    var request: TalnolorConnectionRequestParams? = null
    var refreshAction: MenuAction? = null
    private var shortcutAction: SimpleMenuAction? = null

    /**
     * Created on first access, which happens in onResume or onViewCreated; requireActivity makes
     * this valid only while the fragment is attached.
     */
    val overviewViewModel: ConnectionOverviewViewModel by lazy {
        ConnectionOverviewViewModel.ViewModelFactory.create(requireActivity(), this, null)
    }
    /**
     * Lives in the activity's viewModelStore, so any fragment of the same activity that asks for
     * PushEditViewModel this way gets this same instance and its abo state.
     */
    val aboViewModel: PushEditViewModel by createViewModelLazy(
        PushEditViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Parsed from the string that createArguments stores under REQUEST_PARAMS; requireArguments
     * throws without arguments, and the cast throws if the parsed params are of another type.
     */
    private val requestParams: TalnolorConnectionRequestParams by lazy {
        RequestParams.deserialize(requireArguments().getString(REQUEST_PARAMS)) as TalnolorConnectionRequestParams
    }

    /**
     * Defaults to false when the key is absent.
     */
    private val offlineMode: Boolean by lazy { requireArguments().getBoolean(OFFLINE, false) }

    /**
     * Null when no abo was passed. Its presence changes the tracked screen name, the adapter flag,
     * the pause switch visibility and whether the abo is reloaded.
     */
    private val aboId: String? by lazy { arguments?.getString(ARGUMENT_ABO_ID) }

    /**
     * Uses arguments? instead of requireArguments, so a fragment without arguments reads false.
     */
    private val hideAboButtonArgument: Boolean by lazy { arguments?.getBoolean(ARGUMENT_HIDE_ABO_BUTTON) ?: false }

    override fun getMenuState(): ActionMenuState {
        // Falls back to the argument params when no request has been set on the field.
        return RawActionMenuState(2, TrmLocationType.DESTINATION, (request ?: requestParams).destination)
    }

    /** The interval alert's agreement and permission (PushSubscriptionEventHandler): granted, its setup opens. */
    override fun onPermissionsResult(result: Map<String, Boolean>) {
        // If notification permission was not granted, only a hint is shown on the current view;
        // otherwise the subscription setup screen is opened.
        if (!PermissionUtils.hasNotificationPermission(result)) AboDescriptionFormatter.showPermissionHint(view)
        else FragmentNavigation.of(this).navigate(PushSubscriptionFragment(), 7)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.haf_screen_connection_overview, container, false)
        setTitle(R.string.haf_title_conn_overview)
        return view
    }

    override fun onResume() {
        super.onResume()

        // The screen name depends on whether this overview is bound to an abo.
        Webbug.trackScreen(requireActivity(), if (aboId == null) "tripplanner-overview" else "commuteralarm-trip-overview")

        // Stays null while the view model is online, so no cluster events are tracked in that
        // case.
        var selectedClusters: Map<String, Boolean>? = null
        if (!overviewViewModel.online) {
            val config = GroupConfigurationStore.instance.getConfigurations()
            // Collects the children of every configured group into one flat list of sub-groups.
            val allSubGroups = config.groups.flatMap { group -> group.children }
            // Maps each sub-group id to its saved visibility. With children a (saved true) and b
            // (nothing saved) the map is {a=true, b=false}, and two events follow, "opened" for a
            // and "closed" for b. If an id repeats, associate keeps the last entry.
            val defaultClusterStates = allSubGroups.associate { groupConfiguration ->
                val id = groupConfiguration.id
                var value = AppPrefs.getInstance().getSubGroupVisible(id)
                if (value == null) {
                    value = false
                }
                val s = value
                id to s
            }
            selectedClusters = defaultClusterStates
        }
        if (selectedClusters != null) {
            for ((id, value) in selectedClusters) {
                Webbug.trackEvent(
                    "tripplanner-overview-subcluster-*",
                    id,
                    Webbug.TrackingParam("state", if (value) "opened" else "closed")
                )
            }
        }
        DialogController.forContext(requireContext()).showState(2)
    }

    /**
     * Refreshes the connections of this overview.
     */
    fun refreshRequest() {
        // Reloads the connections of the selected groups through the view model, passing the
        // refresh selection.
        overviewViewModel.forSelectedGroups(RefreshSelection, true)

        Webbug.trackEvent("tripplanner-request-triggered", Webbug.TrackingParam("type", "refresh"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()

        // show list of connections
        val adapter = ConnectionOverviewAdapter(
            context,
            overviewViewModel,
            viewLifecycleOwner,
            aboId != null,
            PermissionResultCallback(this),
            ConnectionOverviewItemListener(this)
        )
        // Set before any menu actions are added in this method.
        menuReady = true

        // The refresh action exists only when the search method is not offline and the config asks
        // for the button. It is enabled or disabled by ButtonEnabledSetter according to isLoading.
        if (MainConfig.instance.searchMethod != MainConfig.SearchMethod.OFFLINE &&
            MainConfig.instance.shouldShowRefreshButton()
        ) {
            refreshAction = addMenuAction(
                RefreshMenuAction(0) { refreshRequest() }
            )
            overviewViewModel.isLoading.observe(
                viewLifecycleOwner,
                ButtonEnabledSetter(
                    this
                )
            )
        }
        val prefs = AppSettings.settings
        // The shortcut entry needs both launcher support for pinned shortcuts and the
        // HOMESCREEN_SHORTCUT setting.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(requireContext()) && prefs.getBoolean("HOMESCREEN_SHORTCUT", false)) {
            val shortcutAction = addSimpleMenuAction(R.string.haf_shortcut_menu_item, 15) {
                createPinShortcutDialog()
            }
            shortcutAction.setShowAsActionIfRoom(false)
            this.shortcutAction = shortcutAction
            // Hidden when the set request carries a journey; while request is still null the entry
            // stays visible.
            shortcutAction.isVisible = request?.journey == null
        }

        if (AppSettings.settings.getBoolean("PERL_PENALTY_EDITOR_ENABLED", false)) {
            addSimpleMenuAction(0, R.drawable.haf_ic_edit_push, 20) {
                adapter.showPenaltyEditor()
            }
        }

        // Hides the list header when HIDE_HEADER is true; this read uses requireArguments, so
        // arguments must be present.
        view.findViewById<View?>(R.id.layout_connection_list_header)?.let {
            ViewUtils.setVisible(it, !requireArguments().getBoolean(HIDE_HEADER))
        }

        // show extended request header
        val extendedHeaderView =
            view.findViewById<ConnectionOverviewHeaderView?>(R.id.connection_overview_summary_header)
        // Both observers skip null values. One reacts to the plain request params and the other
        // fills the extended summary header from the combined params.
        overviewViewModel.requestParams.observeNonNull(viewLifecycleOwner, RequestParamsObserver(this, view))
        overviewViewModel.combinedRequestParams.observeNonNull(viewLifecycleOwner, ConnectionOverviewHeaderObserver(extendedHeaderView))


        // start a request to the backend if we are bound to an abo
        aboId?.let {
            // Runs only for an abo-bound overview, and only if the view model allows the reload.
            aboViewModel.reloadAboAsyncIfAllowed(it)
        }

        view.findViewById<OptionDescriptionView?>(R.id.flag_description)?.let { descriptionView ->
            aboViewModel.monitorFlags.observe(viewLifecycleOwner) { flags ->
                val flagsList = flags!!
                val allEntries = aboViewModel.monitorFlagEntries
                val sb = StringBuilder()
                // An entry is listed when all of its requiredFlags are among the current flags,
                // and names are joined with ", ". Flags {A,B} with entries X needing {A}, Y
                // needing {C} and Z needing {} give "X, Z", since an empty requirement always
                // matches. An empty result hides the view.
                for (entry in allEntries) {
                    if (flagsList.containsAll(entry.requiredFlags)) {
                        if (sb.isNotEmpty()) {
                            sb.append(", ")
                        }
                        sb.append(entry.name)
                    }
                }
                val options = sb.toString()
                descriptionView.visibility = if (options.isNotEmpty()) View.VISIBLE else View.GONE
                descriptionView.setDescriptionText(options)
            }
        }

        // show the interval description of the abo
        view.findViewById<TextView?>(R.id.text_intervall)?.let {
            // Recomputes the interval text from the flag entries each time the abo data changes.
            aboViewModel.aboLiveData.observe(viewLifecycleOwner) { aboData ->
                it.text = computeMonitorDescription(aboViewModel.monitorFlagEntries, aboData)
            }
        }

        view.findViewById<SwitchMaterial?>(R.id.switch_push_pause_today)?.let {
            // The pause switch is shown only for an abo-bound overview.
            it.visibility = if (aboId != null) View.VISIBLE else View.GONE

            // A null pause state shows as unchecked.
            aboViewModel.isPausedLive.observe(viewLifecycleOwner) { isPaused ->
                it.isChecked = isPaused == true
            }
            // The click has already toggled the switch, so its new checked state is the requested
            // pause state. The update runs in the fragment's lifecycleScope.
            it.setOnClickListener { _ ->
                lifecycleScope.launch { updatePauseToday(it.isChecked) }
            }
        }

        // show the interval setup button
        view.findViewById<Button?>(R.id.button_push_interval_setup)?.let {
            val cfg = AppSettings.settings
            // The setup button is made visible only when the push flag check and the config switch
            // pass, the argument does not hide it and no abo is bound. Otherwise the layout's own
            // visibility stays.
            if (cfg.isPushFlagEnabled(2) && cfg.getBoolean("PUSH_SHOW_INTERVAL_BUTTON_IN_OVERVIEW", false) && !hideAboButtonArgument
                && aboId == null) {
                it.visibility = View.VISIBLE
                // The button is enabled only while hasConnectionData is true; false or null
                // disables it.
                overviewViewModel.hasConnectionData.observe(viewLifecycleOwner) { hasConnectionData ->
                    it.isEnabled = false
                    if (hasConnectionData == true) {
                        it.isEnabled = true
                    }
                }
            }
            // The listener is attached whatever the visibility decided above.
            it.setOnClickListener(DelegatingClickListener(this, ClickAction.OPEN_INTERVAL_SETUP))
        }

        overviewViewModel.subscriptionEventLive.observeEvent(viewLifecycleOwner, "", PushSubscriptionEventHandler(this))

        // connection group selection
        val selectedGroups = overviewViewModel.groupIds
        // Group toggles are built only in group layout mode 2 with more than one selected group;
        // null ids are skipped.
        if (AppSettings.settings.getGroupLayoutMode() == 2
            && selectedGroups.size > 1) {
            val groupAdapter = ConnectionGroupAdapter(requireContext(), overviewViewModel, viewLifecycleOwner)
            for (groupId in selectedGroups) {
                if (groupId != null) {
                    groupAdapter.addGroup(groupId)
                }
            }

            val cols = groupAdapter.columnCount
            val swapIconText = requireContext().resources.getBoolean(R.bool.haf_connection_group_icon_over_text)
            val forceDividers = requireContext().resources.getBoolean(R.bool.haf_connection_group_force_dividers)
            val defaultMargin = requireContext().resources.getDimensionPixelSize(R.dimen.haf_divider_normal)
            // No spacing when icons sit over the text and dividers are not forced; otherwise the
            // normal divider size.
            val margin = if (swapIconText && !forceDividers) 0 else defaultMargin

            view.findViewById<RecyclerView?>(R.id.connection_group_toggle_layout)?.apply {
                layoutManager = GridLayoutManager(this.context, groupAdapter.columnCount)
                this.adapter = groupAdapter.primaryAdapter
                visibility = View.VISIBLE
                // Uses the same column count as the grid layout manager so that spacing matches
                // the columns, mirrored for right-to-left layouts.
                addItemDecoration(RecyclerViewDecorations.GridSpacesItemDecoration(cols, margin, defaultMargin, AppUtils.isRtl(requireContext())))
            }

            val overflowMenuScrim = view.findViewById<View?>(R.id.opts_blackbg)
            // Tapping the dark backdrop closes the group options menu.
            overflowMenuScrim?.setOnClickListener(StopsButtonClickListener(groupAdapter, ClickAction.HIDE_OPTS_MENU))

            view.findViewById<RecyclerView?>(R.id.connection_group_list_layout)?.apply {
                addItemDecoration(IndentDividerDecoration(this.context, R.drawable.haf_divider))
                this.adapter = groupAdapter.secondaryAdapter
                // Selecting a group in the toggle grid goes through GroupSelectionSync, which
                // controls the secondary list and the backdrop.
                val showOptsMenu = GroupSelectionSync(this, overflowMenuScrim, this@ConnectionOverviewFragment, view)
                groupAdapter.primaryAdapter.selectionCallback = showOptsMenu
            }
        }

        val selectedGroupTextView = view.findViewById<TextView?>(R.id.text_selected_connection_group)
        // Updates the selected-group label. When no group is selected it clears and hides the
        // label and leaves this observer early.
        overviewViewModel.groupSelectionLive.observe(viewLifecycleOwner) { selectedGroup ->
            val groupId = selectedGroup?.groupId
            val groupSelected = groupId != null
            selectedGroupTextView?.run {
                if (!groupSelected) {
                    text = null
                    visibility = View.GONE
                    return@observe
                }

                // Group metadata is looked up only while online; offline the label falls back to
                // the formatted string resource with the raw id.
                val group: ConnectionGroup? = if (overviewViewModel.online) ConnectionGroupProvider.findGroupMatching(groupId) else null
                val groupName = group?.title
                val text = groupName ?: context.getString(R.string.haf_connection_groups_selected, groupId)
                // A group titled "Fast" with 4 connections gives "Fast (4)". Locale.GERMAN fixes
                // the number formatting whatever the device locale.
                val formattedText = String.format(Locale.GERMAN, "%s (%d)", text, adapter.getGroupSize(groupId))
                setText(formattedText)
                // With a known group name, the spoken description also reads the sorted label and
                // the group's sortName; otherwise it is just the text.
                THContentDescriptionHelper.setContentDescription(
                    this,
                    if (groupName == null) text else String.format(
                        Locale.GERMAN,
                        "%s (%d) : %s + %s",
                        text,
                        adapter.getGroupSize(groupId),
                        context.getString(R.string.haf_connection_group_sorted_label),
                        group?.sortName
                    )
                )
                visibility = View.VISIBLE
            }
        }

        // only show sort buttons if they're enabled and sorting mode is useful
        if (AppSettings.settings.getBoolean("OVERVIEW_SHOW_SORT_BUTTONS", false) && overviewViewModel.overviewState.availableSortModes.size > 1) {
            val sortButtonsLayoutStub = view.findViewById<ViewStub>(R.id.stub_sort_options_layout)
            sortButtonsLayoutStub.visibility = View.GONE
            // An unknown config value makes valueOf throw; the error is logged and the dropdown
            // mode is used.
            val sortLayoutMode: MainConfig.OverviewSortLayoutMode = try {
                MainConfig.OverviewSortLayoutMode.valueOf(MainConfig.instance.getString("OVERVIEW_SORT_LAYOUT_MODE", "MENU"))
            } catch (e: Exception) {
                Log.e("Config", "Illegal value for OVERVIEW_SORT_LAYOUT_MODE", e)
                MainConfig.OverviewSortLayoutMode.MENU
            }
            var useBtns = sortLayoutMode == MainConfig.OverviewSortLayoutMode.BUTTONS
            val maxSortButtonCount =
                AppSettings.settings.getInt("OVERVIEW_SORT_MAX_BUTTONS_COUNT", 3)
            // Buttons are used only if they fit. Four sort modes with the default maximum of 3
            // fall back to the dropdown.
            if (useBtns && overviewViewModel.overviewState.availableSortModes.size > maxSortButtonCount) {
                useBtns = false
            }
            if (useBtns) {
                // The stub's layout must be set before inflate, which replaces the stub with the
                // chosen layout.
                sortButtonsLayoutStub.layoutResource = R.layout.haf_connection_sort_buttons_layout
                val sortLayout =
                    sortButtonsLayoutStub.inflate() as ConnectionSortButtonsLayout
                sortLayout.setViewModel(overviewViewModel, viewLifecycleOwner)
            } else {
                sortButtonsLayoutStub.layoutResource = R.layout.haf_connection_sort_dropdown_layout
                val sortDropdownLayout = sortButtonsLayoutStub.inflate() as ConnectionSortDropdownLayout
                sortDropdownLayout.setViewModel(overviewViewModel, viewLifecycleOwner)
            }
        }

        // May be null if the layout has no list; it is also passed to the loading updater below.
        val connectionList = view.findViewById<RecyclerView?>(R.id.list_connection)?.apply {
            this.adapter = adapter
        }

        // loading indicator
        val loadingIndicator = view.findViewById<View?>(R.id.progress_planner_loading)
        showLoading(loadingIndicator, overviewViewModel.isLoading)

        // The key passed here is empty.
        overviewViewModel.refreshEventLive.observeEvent(viewLifecycleOwner, "", RefreshEventHandler(this))

        // swipe refresh
        view.findViewById<BufferedSwipeRefreshLayout>(R.id.swipe_refresh).let { refresh ->
            refresh.setOnRefreshListener(BufferedRefreshListener(refresh, this))
            SwipeRefreshLayoutUtils.setSwipeRefreshColors(refresh)

            // Shows the swipe spinner while the selected group is loading.
            overviewViewModel.selectedGroupLoading.observe(
                viewLifecycleOwner,
                LoadingIndicatorUpdater(refresh, connectionList, this)
            )
        }

        // Rebuilds the menu now that all actions of this method are added.
        invalidateMenu()

        // Searches only when the view model has no params yet, so a recreated view reuses results
        // that are already loaded.
        if (overviewViewModel.requestParams.value == null) {
            // first time viewing this overview
            overviewViewModel.search(requestParams, offlineMode)
        }

        // store the loaded request params if they are a plain user request
        overviewViewModel.requestParams.value?.let { loadedParams ->
            if (loadedParams.journey == null && loadedParams.channelId == null && loadedParams.requestFlags == 0) {
                ConnectionRequestStore.setRequest(loadedParams)
            }
        }

        // Each time loading switches to false the finished-search hook runs; a null value is
        // ignored.
        overviewViewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading == false) {
                lifecycleScope.launch {
                    overviewViewModel.onSearchFinished()
                }
            }
        }
    }

    /**
     * Pauses or resumes the abo of this overview for today and reloads the abo afterwards.
     *
     * @param isChecked Whether the abo is paused for today.
     */
    private suspend fun updatePauseToday(isChecked: Boolean) {
        // The confirmation text matches the requested state, pausing or resuming.
        val pauseState = requireContext().getString(if (isChecked) R.string.haf_push_ov_pausetoday else R.string.haf_push_ov_resumetoday)
        // coroutineScope suspends until every coroutine the updater starts in it has completed, so
        // the reload below sees the new pause status.
        coroutineScope {
            AboPauseStatusUpdater(this@ConnectionOverviewFragment, isChecked, pauseState).updateIntervalAboPauseStatus(this)
        }

        val state =
            aboViewModel.aboLiveData.value
        // Reloads only when abo data is loaded and has an id.
        if (state != null) {
            state.id?.let {
                aboViewModel.reloadAboAsyncIfAllowed(it)
            }
        }
    }

    /**
     * Argument keys. The abo keys carry a package-like prefix, unlike the short keys above them.
     */
    companion object OverviewArgs {
        const val REQUEST_PARAMS = "request_params"
        const val HIDE_HEADER = "hide_header"
        const val OFFLINE = "offline"
        const val ARGUMENT_ABO_ID = "de.talnolor.arguments.overview.ABO_ID"
        const val ARGUMENT_HIDE_ABO_BUTTON = "de.talnolor.arguments.overview.HIDE_ABO_BUTTON"
        const val FEATURE_GROUPS = "de.talnolor.planner.overview.enable_groups"

        /**
         * Create the proper Arguments for this Fragment so you don't need
         * to know the Argument-Names
         */
        fun createArguments(
            requestParams: TalnolorConnectionRequestParams,
            offlineMode: Boolean,
            hideHeader: Boolean,
            abo: IntervalPushAbo?,
            hideAboButton: Boolean,
            enableGroups: Boolean
        ): Bundle = bundleOf(
            REQUEST_PARAMS to requestParams.serialize(0),
            OFFLINE to offlineMode,
            HIDE_HEADER to hideHeader,
            ARGUMENT_ABO_ID to abo?.id,
            ARGUMENT_HIDE_ABO_BUTTON to hideAboButton,
            FEATURE_GROUPS to enableGroups
        )
    }
}
