/*
 * Shows a tariff screen whose data source is chosen from the fragment arguments in onAttach, then
 * connects that source's live data to the inflated layout in onCreateView. onAttach picks one
 * loader, view model and header inflater, chosen by which argument is present. Each state emitted
 * by the loader rebuilds the filter rows and recreates the list adapter, and each change to the
 * view model's tariff list recreates the adapter as well. Filter choices return through
 * onFilterSelected and change the shared TariffState, while spinner choices change the variant
 * loader's request context and reload. onAttach must run before onCreateView, because the lateinit
 * fields read there are assigned in onAttach.
 */
package de.talnolor.tariff

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.tariff.filters.config.TariffFilter
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.ExpandableHeaderView
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.UiUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.getLocation
import app.core.BaseFragment3
import app.core.ConnectionHeaderInflater
import app.core.ConnectionItemClickListener
import app.core.ConnectionRequestParams
import app.core.ConnectionSectionAdapter
import app.core.ConnectionTariffLoader
import app.core.ConnectionTariffViewModel
import app.core.EmptyHeaderInflater
import app.core.FilterSelectionClickListener
import app.core.FilterSwitchChangeListener
import app.core.FragmentNavigation
import app.core.HeaderStubInflater
import app.core.connectionFromJson
import app.core.json
import app.core.CacheManager
import app.core.LocationHeaderInflater
import app.core.LocationTariffLoader
import app.core.Preferences
import app.core.RequestParams
import app.core.TariffFilterBinder
import app.core.TariffFilterException
import app.core.TariffFilterListener
import app.core.TariffFilterTexts
import app.core.TariffInfoBoxHeader
import app.core.TariffInfoBoxLoader
import app.core.TariffInfoBoxViewModel
import app.core.TariffListHolder
import app.core.TariffListViewModel
import app.core.TariffLoader
import app.core.TariffRefreshListener
import app.core.TariffRequestParams
import app.core.TariffViewModel2
import app.core.TariffState
import app.core.TariffVariantLoader
import java.util.Locale

/**
 * This fragment displays any kind of tariff data. It's required arguments are dependent on the loader type:
 * - A connection for a [ConnectionTariffLoader]
 * - A location for a [LocationTariffLoader]
 * - A variant request for a [TariffVariantLoader]
 * - A infoBox request a [TariffInfoBoxLoader]
 */
class TariffListFragment : BaseFragment3(), TariffFilterListener {

    /**
     * Starts disabled; onAttach enables it only for modal screens, where back then finishes the
     * whole activity instead of returning to the previous fragment.
     */
    private val backPressCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            requireActivity().finish()
        }
    }

    /**
     * Read once when the fragment is constructed; it selects the theme style that onCreateView
     * applies before inflating.
     */
    private val simpleMode = MainConfig.instance.tariffLayoutMode == MainConfig.TariffLayoutMode.SIMPLE
    /**
     * This, tariffScreenViewModel and tariffLoader are all assigned in the same branch of
     * onAttach, so each view model is built around the loader created next to it.
     */
    private lateinit var headerAdapter: HeaderStubInflater
    private lateinit var tariffScreenViewModel: TariffViewModel2
    internal lateinit var tariffLoader: TariffLoader

    /**
     * Created the first time the view model reports busy; the isInitialized check in the busy
     * observer guards every later use.
     */
    private lateinit var refreshMenuAction: RefreshMenuAction
    private var filterHeader: ExpandableHeaderView? = null
    private var filtersContainer: ViewGroup? = null
    private var progressBar: ProgressBar? = null
    private var tariffList: RecyclerView? = null
    private var tariffAdapter: TariffListAdapter? = null
    private var upperMessageList: CustomListView? = null
    /**
     * Latest state emitted by the loader, and null until the first emission. While it is null,
     * setupTariffAdapter passes no filter state and onFilterSelected records no selection.
     */
    private var filterState: TariffState? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var variantSelectionLayout: LinearLayout? = null
    private var variantSpinner: Spinner? = null

    /**
     * Set at construction, so the title is in place before any lifecycle callback runs.
     */
    init {
        setTitle(R.string.haf_nav_title_tariff)
        showTitle = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The branches are tested in order: connection, location, info box, then variant request
        // params, and the first non-null one wins. If arguments is null, no branch runs and the
        // unassigned lateinit tariffLoader is read further down.
        arguments?.apply {
            val connectionString = getString("de.talnolor.tariff.TariffListScreen.EXTRA_CONNECTION")
            val location = getLocation("de.talnolor.tariff.TariffListScreen.EXTRA_LOCATION")
            val infoBoxSerializer = TariffInfoBoxDefinition.serializer()
            // The definition may arrive as an already built object or as JSON text. Only the
            // FromBundle case parses, using the kotlinx serializer, and a missing json string
            // gives null, so this branch is skipped.
            val infoBoxDefinition = getParcelable<JsonParcel>("de.talnolor.tariff.TariffListScreen.EXTRA_TRF_INFO_BOX")?.let { parcel ->
                when (val content = parcel.content) {
                    is JsonParcel.Payload.FromGsonable -> content.data as TariffInfoBoxDefinition?
                    is JsonParcel.Payload.FromSerializableX<*> -> content.data as TariffInfoBoxDefinition?
                    is JsonParcel.Payload.FromBundle -> content.json?.let { json.decodeFromString(infoBoxSerializer, it) }
                }
            }
            val tariffRequestParams = getParcelable<TariffRequestParams>("de.talnolor.tariff.TariffListScreen.EXTRA_TRF_SEARCH_PARAMS")
            val isModal = getBoolean("de.talnolor.tariff.TariffListScreen.EXTRA_MODAL")
            backPressCallback.isEnabled = isModal
            when {
                connectionString != null -> {
                    // The nullable cast lets the connection header receive null when the extra
                    // yields no request params.
                    val requestParams = RequestParams.deserialize(getString("de.talnolor.tariff.TariffListScreen.EXTRA_REQ_PARAMS")) as ConnectionRequestParams?
                    val connection = connectionFromJson(connectionString)
                    tariffLoader = ConnectionTariffLoader(connection, requireContext(), this@TariffListFragment)
                    headerAdapter = ConnectionHeaderInflater(connection, requestParams)
                    tariffScreenViewModel = ConnectionTariffViewModel(tariffLoader)
                }

                location != null -> {
                    // A location screen requires the location to carry a tariff; a null tariff
                    // throws here.
                    tariffLoader = LocationTariffLoader(requireContext(), this@TariffListFragment, location.tariff!!)
                    headerAdapter = LocationHeaderInflater(requireContext(), location)
                    tariffScreenViewModel = TariffListHolder(tariffLoader)
                }

                infoBoxDefinition != null -> {
                    val groupSerializer = TariffInfoBoxGroupDefinition.serializer()
                    val infoBoxGroupDefinition = getParcelable<JsonParcel>("de.talnolor.tariff.TariffListScreen.EXTRA_TRF_INFO_BOX_GRP_DEF")?.let { parcel ->
                        when (val content = parcel.content) {
                            is JsonParcel.Payload.FromGsonable -> content.data as TariffInfoBoxGroupDefinition?
                            is JsonParcel.Payload.FromSerializableX<*> -> content.data as TariffInfoBoxGroupDefinition?
                            is JsonParcel.Payload.FromBundle -> content.json?.let { json.decodeFromString(groupSerializer, it) }
                        }
                    }
                    // only show group if swiping is enabled
                    val shownGroupDefinition =
                        if (Preferences.instance.getBoolean("TARIFFSCREEN_SWIPABLE_BOXES", false)) infoBoxGroupDefinition else null
                    // With the swipe preference off (the default), the group definition is dropped
                    // and the header gets null. The header owns infoBoxLiveData, and the loader
                    // and the view model both receive that same object, so the box the loader
                    // loads is the box the header shows.
                    val headerInflater = TariffInfoBoxHeader(infoBoxDefinition, shownGroupDefinition)
                    val infoBoxLiveData = headerInflater.infoBoxLiveData
                    val infoBoxLoader = TariffInfoBoxLoader(requireContext(), this@TariffListFragment, infoBoxLiveData)
                    tariffLoader = infoBoxLoader
                    tariffScreenViewModel = TariffInfoBoxViewModel(infoBoxLoader, infoBoxLiveData)
                    headerAdapter = headerInflater
                }

                tariffRequestParams != null -> {
                    // Variant requests have no header content.
                    headerAdapter = EmptyHeaderInflater()
                    // Only this loader receives navigation and the modal flag.
                    val variantLoader = TariffVariantLoader(
                        requireActivity(),
                        this@TariffListFragment,
                        FragmentNavigation.provideTalnolorViewNavigation(this@TariffListFragment),
                        tariffRequestParams,
                        isModal
                    )
                    tariffLoader = variantLoader
                    tariffScreenViewModel = TariffListViewModel(variantLoader)
                }

                else -> throw IllegalArgumentException("Insufficient screen parameters provided")
            }
        }
        // Registered with the fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
        // Observed with the fragment, not the view lifecycle, so states arriving while no view
        // exists are handled too. The filter rows are rebuilt only when a tariff list has already
        // loaded, but the adapter is recreated after every state.
        tariffLoader.state.observe(this) {
            filterState = it!!
            tariffScreenViewModel.tariffList.value?.run {
                val filterConfig = it.filterConfig
                val binder = TariffFilterBinder(tariffGroups, filterConfig, it.filterState, this@TariffListFragment)
                val container = filtersContainer
                var anyVisible = false
                // Filters are built only when the first definition of the first group carries
                // filter values. Otherwise the container keeps its old views and anyVisible stays
                // false, which hides the header.
                if (tariffGroups.isNotEmpty() && tariffGroups[0].tariffDefinitions.isNotEmpty() &&
                    tariffGroups[0].tariffDefinitions[0].filterValues.isNotEmpty()
                ) {
                    container!!.removeAllViews()
                    val inflater = LayoutInflater.from(container.context)
                    // Empty rows add no view and leave the header hidden. For example, rows [[],
                    // [a]] produce one row view and show the header.
                    for (row in filterConfig.filterRows) {
                        if (row.isEmpty()) {
                            continue
                        }
                        val rowView = inflater.inflate(R.layout.haf_tariff_filter_row, container, false) as ViewGroup
                        for (filter in row) {
                            // 0: selection from a list of options, 1: switch between two options
                            when (filter.appearance.ordinal) {
                                0 -> {
                                    val view = inflater.inflate(R.layout.haf_tariff_filter_selection, rowView, false)
                                    rowView.addView(view)
                                    val label = view.findViewById<TextView>(R.id.text_tariff_filter_label)
                                    label.text = TariffFilterTexts.getLabel(label.context, filter)
                                    val optionTexts = TariffFilterTexts.getOptionLabels(inflater.context, filter)
                                    val valueView = view.findViewById<TextView>(R.id.text_tariff_filter_value)
                                    // The shown value is the label at the selected option's index,
                                    // so the labels must line up one to one with filter.options.
                                    valueView.text = optionTexts[binder.filterState.indexOfSelection(filter)]
                                    view.setOnClickListener(FilterSelectionClickListener(binder, filter, valueView, optionTexts))
                                }

                                1 -> {
                                    val switchGroup = inflater.inflate(R.layout.haf_tariff_filter_switch, rowView, false) as RadioGroup
                                    rowView.addView(switchGroup)
                                    // The switch layout holds exactly two radio buttons, addressed
                                    // through RADIO_BUTTON_IDS[0] and [1], so any other option
                                    // count throws. The group has already been added to the row
                                    // when this check runs.
                                    if (filter.options.size != 2) {
                                        throw TariffFilterException(
                                            "filter " + filter.category + " has an invalid number of options for appearance SWITCH"
                                        )
                                    }
                                    val optionTexts = TariffFilterTexts.getOptionLabels(inflater.context, filter)
                                    for (i in 0 until 2) {
                                        val button = switchGroup.findViewById<RadioButton>(TariffFilterBinder.RADIO_BUTTON_IDS[i])
                                        button.text = optionTexts[i]
                                        // The resource name is built from category and option in
                                        // lower case with Locale.ROOT, so it does not depend on
                                        // the device language. For example, category AGE with
                                        // option CHILD looks up
                                        // haf_tariff_filter_option_desc_age_child.
                                        button.contentDescription = TalnolorTextUtils.getResourceStringByName(
                                            button.context,
                                            String.format(
                                                "haf_tariff_filter_option_desc_%s_%s",
                                                filter.category,
                                                filter.options[i]
                                            ).lowercase(Locale.ROOT),
                                            -1
                                        )
                                    }
                                    // The current selection is checked before the listener is
                                    // attached, so this initial check is not reported back to the
                                    // binder.
                                    switchGroup.check(TariffFilterBinder.RADIO_BUTTON_IDS[binder.filterState.indexOfSelection(filter)])
                                    switchGroup.setOnCheckedChangeListener(FilterSwitchChangeListener(binder, filter))
                                }
                            }
                        }
                        container.addView(rowView)
                        anyVisible = true
                    }
                }
                // The filter header is shown only if at least one non-empty row was added during
                // this pass.
                ViewUtils.setVisible(filterHeader, anyVisible)
            }
            setupTariffAdapter()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing true forces the chosen style over the theme's existing attributes. This happens
        // before inflating, so the new views pick up the simple or default tariff look.
        requireContext().theme.applyStyle(
            if (simpleMode)
                R.style.HaConTheme_SimpleTariff
            else
                R.style.HaConTheme_DefaultTariff,
            true
        )
        return (inflater.inflate(R.layout.haf_screen_tariff_list, container, false) as ViewGroup).apply {
            tariffList = findViewById(R.id.list_tariff_view)
            progressBar = findViewById(R.id.progress_load_tariffs)
            filtersContainer = findViewById(R.id.container_tariff_filters)
            upperMessageList = findViewById(R.id.rt_upper_message_list)
            swipeRefresh = findViewById(R.id.swipe_refresh)
            variantSelectionLayout = findViewById(R.id.tariff_variant_selection)
            variantSpinner = findViewById(R.id.spinner_selected_tariff_variant)

            // The scrolling listener takes tariffList, which must already have been looked up
            // above.
            filterHeader = findViewById<ExpandableHeaderView>(R.id.header_tariff_filters)?.apply {
                expandListeners.add(ExpandableHeaderView.ScrollingViewListener(tariffList))
                expandListeners.add(ExpandHeaderListener())
            }
            // Uses the header inflater chosen in onAttach to fill the header container.
            headerAdapter.inflateHeader(findViewById(R.id.header_container))

            // The observers below use viewLifecycleOwner, so they stop when this view is destroyed
            // and are registered again for a new view.
            tariffScreenViewModel.tariffList.observe(viewLifecycleOwner) {
                setupTariffAdapter()
            }
            bindVisibility(progressBar, tariffScreenViewModel.canSelectTariff)
            bindVisibility(tariffList, tariffScreenViewModel.hasTariffDetails)
            bindVisibility(variantSelectionLayout, tariffScreenViewModel.hasTariffs)

            bindEnabled(swipeRefresh, tariffScreenViewModel.tariffSelectionActive)
            tariffScreenViewModel.tariffSelectionPending.observe(viewLifecycleOwner) {
                swipeRefresh?.isRefreshing = it
            }

            swipeRefresh?.setOnRefreshListener(TariffRefreshListener(this@TariffListFragment))

            variantSpinner?.onItemSelectedListener = VariantSelectedListener(tariffScreenViewModel)
            // The load starts only after the observers above are attached, so the first results
            // reach them.
            tariffLoader.update()

            // A true value adds the refresh action, creating it on first use. False or null
            // removes it, but only if it was created earlier.
            tariffScreenViewModel.isBusy.observe(viewLifecycleOwner) {
                val hasRefreshAction = this@TariffListFragment::refreshMenuAction.isInitialized
                when {
                    it == true -> {
                        // create the refresh action only once
                        if (!hasRefreshAction) {
                            refreshMenuAction = RefreshMenuAction(0) { tariffLoader.update() }
                        }
                        addMenuAction(refreshMenuAction)
                    }

                    hasRefreshAction -> removeMenuAction(refreshMenuAction)
                }
            }
            // The title is passed to the existing adapter as filter text and the items are
            // rebuilt. A toast shows it only when the adapter has tariffs and the title is not
            // empty.
            tariffScreenViewModel.title.observe(viewLifecycleOwner) {
                tariffAdapter?.apply {
                    filterText = it
                    buildItems()
                }
                if (tariffAdapter?.hasTariffs == true && !it.isNullOrEmpty()) {
                    // when no tariffs are available, a hint is already shown in the UI
                    UiUtils.showToast(requireContext(), it)
                }
            }

            // The spinner is filled only if at least one variant has no tariff context, and the
            // first such variant is selected. For example, variants [A(ctx), B(null), C(null)]
            // select index 1, which the listener treats as the default and does not reload.
            tariffScreenViewModel.tariffVariants.observe(viewLifecycleOwner) {
                if (it?.any { variant -> variant.tariffContext == null } == true && it != null) {
                    val defaultSelection = it.indexOfFirst { variant -> variant.tariffContext == null }
                    val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, it)
                    variantSpinner?.adapter = adapter
                    variantSpinner?.setSelection(defaultSelection)
                }
            }

            // Whether the spinner and the error text are visible follows the view model,
            // independent of whether the spinner was filled.
            bindVisibility(variantSpinner, tariffScreenViewModel.hasNoTariffContext)
            bindVisibility(findViewById(R.id.text_variant_selection_error),
                tariffScreenViewModel.isNotSelected)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning to the screen counts again.
        Webbug.trackScreen(requireActivity(), "tariff-overview")
    }

    /** Shows the pull-to-refresh indicator while the tariffs load again. */
    fun setLoading(loading: Boolean) {
        swipeRefresh?.isRefreshing = loading
    }

    /**
     * Builds fresh adapters each time instead of updating the old ones. The message list uses the
     * cached TariffDetailsHeader layout entry and is hidden when it has no items.
     */
    private fun setupTariffAdapter() {
        val tariffList = tariffScreenViewModel.tariffList.value
        val layoutCache = CacheManager.getInstance(requireContext())
        upperMessageList?.apply {
            setAdapter(ConnectionSectionAdapter(this@TariffListFragment.context, layoutCache.getEntry("TariffDetailsHeader"), tariffList))
            setOnItemClickListener(ConnectionItemClickListener(requireContext()))
            visibility = if (listAdapter.getItemCount() > 0) View.VISIBLE else View.GONE
        }
        val context = requireContext()
        // The filter selections reach the list only while the loader state is active; otherwise
        // the adapter gets null.
        val filterState = if (filterState?.active == true) filterState?.filterState else null
        val urlOpener = ExternalLinkOpener(requireActivity(), FragmentNavigation.provideTalnolorViewNavigation(this))
        // Falls back to GROUPED when the config has no mode under that key.
        val listMode = MainConfig.instance.getTariffListMode("TARIFFSCREEN_TARIFF_LIST_MODE", MainConfig.TariffListMode.GROUPED)
        tariffAdapter = TariffListAdapter(context, tariffList, true, filterState, urlOpener, listMode)
        this.tariffList?.adapter = tariffAdapter
    }

    /**
     * Nested, not inner, so it has no fragment reference and reaches the loader through the view
     * model instead.
     */
    private class VariantSelectedListener(private val viewModel: TariffViewModel2) :
        AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            viewModel.run {
                // selecting the default variant (the first one without a tariff context) triggers no reload
                val isDefaultVariant = tariffVariants.value?.indexOfFirst { it.tariffContext == null } == position
                if (!isDefaultVariant) {
                    val newContext = tariffVariants.value?.get(position)?.tariffContext
                    (tariffLoader as? TariffVariantLoader)?.apply {
                        // Reloads only when the chosen context differs from the current one, so
                        // selecting the same variant again sends no request.
                        if (requestParams.tariffContext != newContext) {
                            requestParams.tariffContext = tariffVariants.value?.get(position)?.tariffContext
                            update()
                        }
                    }
                }
            }
        }

        /**
         * Required by the interface; losing the selection keeps the current variant.
         */
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * selected is an index into filter.options, and the option is stored under the filter's
     * category. Persistent filters are also written to defaults. Tracking and the rebuild still
     * run when no state exists.
     */
    override fun onFilterSelected(filter: TariffFilter, selected: Int) {
        filterState?.filterState?.apply {
            val option = filter.options[selected]
            selections[filter.category] = option
            if (filter.isPersistent) {
                defaults.put(filter.category, option)
            }
        }
        Webbug.trackEvent("tarifffilter-selected", Webbug.TrackingParam("type", filter.category.lowercase(Locale.getDefault())))
        // Rebuilds the items of the current adapter instead of recreating it, so the new selection
        // is applied to the existing list.
        tariffAdapter?.buildItems()
    }

    /**
     * Only reports expanding and collapsing to Webbug tracking.
     */
    private class ExpandHeaderListener : ExpandableHeaderView.ExpandListener {
        override fun onExpanded() {
            Webbug.trackEvent("tarifffilter-expand-pressed", Webbug.TrackingParam("state", "expanded"))
        }

        override fun onCollapsed() {
            Webbug.trackEvent("tarifffilter-expand-pressed", Webbug.TrackingParam("state", "collapsed"))
        }
    }
}
