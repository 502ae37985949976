/*
 * Shows one journey either as a stop list in a child RefreshOwner fragment or on a child
 * MapScreen, swapping them in a single container and switching the menu actions to match. The
 * arguments carry the journey and an optional reference stop as JSON. onCreateView decodes them
 * and seeds the shared JourneyDetailsViewModel. Each journey the view model publishes goes through
 * setJourney, which stores it, forwards it to the map view model if there is one, and updates the
 * head and buttons. The showingMap flag, set by showFragment, decides both which child fragment is
 * shown and which menu actions are visible.
 */
package app.core

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.UiThread
import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.dataflow.ViewModelProviders
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.app.menu.actions.SimpleMenuAction
import de.talnolor.data.Journey
import de.talnolor.data.Stop
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.JourneyDirectionView
import de.talnolor.utils.ViewUtils

open class JourneyDetailsScreen : MenuActionFragment() {
    /**
     * Assigned in onCreate, so any access before then throws; the refresh action's lambda reads it
     * only when the action fires.
     */
    lateinit var journeyViewModel: JourneyDetailsViewModel
    /**
     * Stays null until showMap first runs; setJourney and onDestroyView skip map work while it is
     * null.
     */
    var mapViewModel: MapViewModel? = null

    //  MENU
    val showMapAction: SimpleMenuAction
    val showListAction: SimpleMenuAction
    val refreshAction: MenuAction

    //  UI
    var rootView: ViewGroup? = null
    var journeyImage: ImageView? = null
    var directionView: JourneyDirectionView? = null
    var takeAsMyTrainButton: View? = null
    var departureButton: View? = null
    var offlineText: View? = null

    //  DATA
    @JvmField
    var journey: Journey? = null

    //  FRAGMENTS
    var mapScreen: MapScreen? = null
    /**
     * Assigned only in onCreateView when the screen has arguments; showFragment checks
     * isInitialized before touching it.
     */
    lateinit var detailsFragment: RefreshOwner

    //  STATE
    /**
     * If the fragment is in map mode (true) or list mode (false)
     */
    var showingMap: Boolean = false

    /**
     * Set to true if fragment replacement has animation (fade)
     */
    var fragmentAnimated: Boolean = false

    private var placeholder: Placeholder? = null

    /**
     * Actions are registered in the constructor so the vals exist before any lifecycle callback;
     * the list action reads detailsFragment only when tapped.
     */
    init {
        setTitle(R.string.haf_title_journey_details)
        hasDefaultActions = true
        showMapAction = addSimpleMenuAction(R.string.haf_show_map, R.drawable.haf_action_map, 0) { showMap() }
        showListAction = addSimpleMenuAction(R.string.haf_show_list, R.drawable.haf_action_connection, 0) { showFragment(detailsFragment, true) }
        // Refreshing only asks the view model to reload stops; the result comes back through the
        // journeyLiveData observer.
        refreshAction = addMenuAction(RefreshMenuAction(5) {
            journeyViewModel.loadStops()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        journeyViewModel = ViewModelProviders.of(this).get(JourneyDetailsViewModel::class.java)
    }

    override fun getMenuState(): ActionMenuState {
        return ActionMenuState(7)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The inflated view and the child fragment are built once and cached; later calls only
        // clear the fragment container.
        if (rootView == null) {
            val args = arguments
            if (args != null) {
                //  restore journey
                val journeyString = args.getString("de.talnolor.ui.screen.JourneyDetailsScreen.EXTRA_JOURNEY")
                val journey = if (journeyString != null) journeyFromJson(journeyString) else null
                this.journey = journey
                // Seeding only an empty view model keeps a journey it already holds, for example
                // one with reloaded stops, from being replaced by the argument copy.
                if (journey != null && journeyViewModel.journeyLiveData.value == null) {
                    //  assign journey to view nodel
                    journeyViewModel.journeyLiveData.value = journey
                    if (journey.stops == null) {
                        //  if no stops resolved -> load stops
                        journeyViewModel.loadStops()
                    }
                }

                val stopJson = args.getString("de.talnolor.ui.screen.JourneyDetailsScreen.EXTRA_REF_STOP")
                val stop = if (stopJson != null) stopFromJson(stopJson) else null
                // Refresh is disallowed when the journey is offline and offline search is on, or
                // when the search method is OFFLINE; otherwise it is allowed.
                val enableRefresh = !(isOfflineJourney() && AppSettings.instance.isOfflineSearch)
                        && AppSettings.instance.searchMethod != MainConfig.SearchMethod.OFFLINE

                //  create fragment
                this.detailsFragment = RefreshOwner().apply {
                    val detailArgs = Bundle().apply {
                        if (stop != null) {
                            putString("de.talnolor.ui.screen.JourneyDetailsFragment.EXTRA_STOP", stopToJson(stop))
                        }
                        //  refresh flag
                        putBoolean("de.talnolor.ui.screen.JourneyDetailsFragment.EXTRA_REFRESH_ALLOWED", enableRefresh)
                    }
                    setArguments(detailArgs)
                }
                // showingMap is still false here, so this shows the list-mode actions.
                updateMenuVisibility()
            }
            this.rootView = inflater.inflate(R.layout.haf_screen_journey_details, container, false) as ViewGroup?
            this.directionView = rootView!!.findViewById(R.id.journey_details_head)
            journeyImage = rootView!!.findViewById(R.id.view_journey_details_image)
            takeAsMyTrainButton = rootView!!.findViewById(R.id.button_journey_details_take_as_my_train)
            departureButton = rootView!!.findViewById(R.id.button_my_train_use_as_departure)
            offlineText = rootView!!.findViewById(R.id.text_offline)
            takeAsMyTrainButton?.setOnClickListener { _ ->
                showTakeAsMyTrainDialog()
            }
            departureButton?.setOnClickListener { _ ->
                showLocation()
            }
        } else {
            //  reset
            val frame = rootView!!.findViewById<ViewGroup>(R.id.fragment_journeydetails)
            // Removes views left in the container by the previous view before the child fragment
            // is attached again.
            frame?.removeAllViews()
        }
        // the loaded journey (with its stops) decides what the head and the buttons show
        journeyViewModel.journeyLiveData.observe(viewLifecycleOwner, Observer { setJourney(this, it) })
        // These three observers only log and do not change the UI.
        journeyViewModel.connectionsLiveData.observe(viewLifecycleOwner, Observer {
            Log.d("JDS", "jdv updated")
        })
        journeyViewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            Log.d("JDS", "err updated")
        })
        journeyViewModel.loadingLiveData.observe(viewLifecycleOwner, Observer {
            Log.d("JDS", "loading updated")
        })

        // Reassigned on every view creation through the overridable createCallback, so subclasses
        // can supply their own stop click handling.
        detailsFragment.callback = createCallback()
        // showingMap lives on the fragment instance, so a recreated view reopens in the mode that
        // was last shown.
        if (showingMap) {
            showMap()
        } else {
            //  show details fragment
            showFragment(detailsFragment, false)
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        this.mapScreen = null
    }

    /**
     * The journey is removed from the map and the map screen is unbound, but mapScreen itself is
     * kept until onDestroy so showMap can reuse it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (mapScreen != null) {
            mapViewModel?.removeFromMap(journey)
            mapScreen!!.unbind()
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, not just the first.
        Webbug.trackScreen(this.requireActivity(), "route-details")
        updateVisibility()
        this.fragmentAnimated = false
    }

    @UiThread
    private fun updateVisibility() {
        // Updates from setJourney that arrive before the screen is resumed are skipped here;
        // onResume calls this again, so the latest journey is still shown.
        if (!isResumed)
            return

        directionView?.setJourney(journey, AppSettings.instance.getBoolean("JOURNEY_DETAILS_SHOW_OPERATOR", false))

        ViewUtils.setVisible(takeAsMyTrainButton, shouldShowTakeAsMyTrain())
        // The offline hint appears only for an offline journey while the MainConfig search method
        // is not OFFLINE.
        ViewUtils.setVisible(offlineText, isOfflineJourney()
                && MainConfig.instance.searchMethod !== MainConfig.SearchMethod.OFFLINE)
        ViewUtils.setVisible(departureButton, canUseAsDeparture())
    }

    /**
     * Creates a single Placeholder on first call and returns the same instance afterwards.
     */
    fun getPlaceholder(): Placeholder {
        if (placeholder == null) {
            placeholder = Placeholder()
        }
        return placeholder!!
    }


    open fun createCallback(): JourneyDetailsAdapter.StopClickListener {
        return JourneyDetailsStopClickListener(this)
    }

    /**
     * True only when the journey exists, it has stops, and those stops report offline.
     */
    fun isOfflineJourney(): Boolean =
            journey != null && journey!!.stops != null && journey!!.stops!!.isOffline

    fun showLocation() {
        val journey = this.journey
        if (journey != null && journey.stops != null) {
            //  request for the first stop of the journey
            val request = RequestParams3(journey.stops!![0].location, null, null)
            request.journey = journey
            request.referenceStop = journey.stops!![0]
            val launcher = ChoiceDialogs.ChoiceDialogBuilder()
            launcher.screenRequest = request
            launcher.setNextLocation(200)
            launcher.openView(FragmentNavigation.from(this))
        }
    }

    /**
     * Binds the child being shown and unbinds the other one, then replaces the container content.
     * It also records the mode in showingMap.
     */
    fun showFragment(fragment: MenuActionFragment, animate: Boolean) {
        val transaction = childFragmentManager.beginTransaction()

        //  manage child fragment states
        if (mapScreen != null) {
            // An identity check, so only this screen's own map instance gets bound.
            if (fragment === mapScreen) {
                mapScreen!!.bindToScope(this@JourneyDetailsScreen)
            } else {
                mapScreen!!.unbind()
            }
        }
        // detailsFragment may not be assigned yet when the screen had no arguments.
        if (this::detailsFragment.isInitialized) {
            if (fragment === detailsFragment) {
                detailsFragment.bindToScope(this)
            } else {
                detailsFragment.unbind()
            }
        }

        //  setup animation
        if (animate) {
            transaction.setCustomAnimations(R.anim.haf_fade_in, R.anim.haf_fade_out)
        }
        transaction.replace(R.id.fragment_journeydetails, fragment).commit()
        fragmentAnimated = animate
        // The mode comes from the fragment's type, so any MapScreen puts the screen in map mode.
        showingMap = fragment is MapScreen

        // Only switches without animation update the menu here.
        if (!animate) {
            updateMenuVisibility()
        }
    }

    fun showMap() {
        //  instantiate fragment on first invocation
        if (mapScreen == null) {
            mapScreen = MapScreen()
            val bundle = MapScreen.createArguments(0, "default", null, true, true)
            mapScreen!!.setArguments(bundle)
            mapScreen!!.disableTrm()
        }
        Webbug.trackScreen(requireActivity(), "map", Webbug.Parameter("type", "routedetails"))

        //  show fragment
        showFragment(mapScreen!!, true)
        //  add journey to map
        this.mapViewModel = MapViewModel.forScreen(requireActivity(), mapScreen!!)
        if (journey != null && mapViewModel != null)
            mapViewModel!!.updateMapData(journey, journey, MapTransition(), MapDataMapper(this@JourneyDetailsScreen))
    }

    /**
     * Update menu visibility for the current mode
     */
    fun updateMenuVisibility() {
        if (showingMap) {
            showMapAction.isVisible = false
            refreshAction.isVisible = false
            showListAction.isVisible = true
        } else {
            // In list mode, refresh shows when the refresh-button setting is on, unless the
            // journey is offline with offline search enabled or the search method is OFFLINE.
            refreshAction.isVisible = AppSettings.instance.isShowRefreshButton && !(isOfflineJourney() && AppSettings.instance.isOfflineSearch || AppSettings.instance.searchMethod === MainConfig.SearchMethod.OFFLINE)
            // The map action needs both the setting (default true) and a details fragment that
            // reports a map is available.
            showMapAction.isVisible = AppSettings.instance.getBoolean("JOURNEY_DETAILS_MAP_COMMAND", true) && detailsFragment.isMapAvailable()
            showListAction.isVisible = false
        }
    }


    open fun shouldShowTakeAsMyTrain(): Boolean {
        // A setting of "0", which is also the default, hides the button. Any other value shows it
        // only when the journey's stops have a departure date.
        return if (AppSettings.instance.getString("TRAININFO_SHOW_TAKE_AS_MY_TRAIN", "0") == "0") false else journey != null && journey!!.stops != null && journey!!.stops!!.departureDate != null
    }

    /**
     * Returns false, so the departure button stays hidden unless a subclass overrides this.
     */
    open fun canUseAsDeparture(): Boolean {
        return false
    }

    /** Follows the shown journey as "my train" and shows it there. */
    private fun showTakeAsMyTrainDialog() {
        // Prefers the view model's journey, which may carry reloaded stops, and falls back to the
        // field.
        MyTrainState.journey = journeyViewModel.journeyLiveData.value ?: journey
        findNavigator(this).navigateToStack(de.talnolor.app.menu.navigationactions.MyTrain)
    }

    inner class Placeholder

    companion object {

        const val DEFAULT_FLAGS2 = 0

        @JvmStatic
        fun newInstance(journey: Journey?, referenceStop: Stop?): JourneyDetailsScreen {
            val screen = JourneyDetailsScreen()
            val args = Bundle()
            if (journey != null) {
                args.putString("de.talnolor.ui.screen.JourneyDetailsScreen.EXTRA_JOURNEY", journeyToJson(journey))
            }
            if (referenceStop != null) {
                args.putString("de.talnolor.ui.screen.JourneyDetailsScreen.EXTRA_REF_STOP", stopToJson(referenceStop))
            }
            screen.setArguments(args)
            return screen
        }


        @JvmStatic
        fun setJourney(screen: JourneyDetailsScreen, newJourney: Journey?) {
            screen.journey = newJourney
            //  tell map the data
            if (newJourney != null && screen.mapViewModel != null) {
                screen.mapViewModel!!.updateMapData(newJourney, newJourney, MapTransition(), MapDataMapper(screen))
            }
            screen.updateVisibility()
        }
    }
}
