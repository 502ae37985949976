/*
 * Hosts the map as a fragment screen: it inflates a layout or reuses the one it kept, puts the map
 * component's fragment into it, and wires one shared MapViewModel to the map, the flyout and the
 * on-screen controls. Most behaviour runs through LiveData observers that bindMapFragment
 * registers against the view lifecycle, so view model state drives flyouts, zoom, padding, map
 * modes and live-map refreshing. Map input flows the other way: EventCallback forwards camera,
 * click and geo events to the view model, and its geoEvent comes back to onGeoEvent here. Many
 * lazy members read the lateinit configuration and mapComponent, so they may only be touched after
 * both are set.
 */
package de.talnolor.map.screen

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.SimpleAdapter
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.ActionMenuItem
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.MobilityMap
import de.talnolor.data.GeoPoint
import de.talnolor.data.GeoRect
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.Location
import de.talnolor.data.MapGeometry
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.MarkerHighlightListener
import de.talnolor.map.viewmodel.updateValue
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.events.CameraEvent
import de.talnolor.maps.events.GeoEvent
import de.talnolor.maps.events.JourneyGeoEvent
import de.talnolor.maps.events.LocationGeoEvent
import de.talnolor.maps.events.MapClickEvent
import de.talnolor.maps.floorchooser.FloorChooserView
import de.talnolor.maps.flyout.Flyout
import de.talnolor.maps.flyout.FlyoutContentProvider
import de.talnolor.maps.listener.MapEventCallback
import de.talnolor.maps.marker.MapMarker
import de.talnolor.maps.view.BasicMapContent
import de.talnolor.maps.view.DefaultMapContent
import de.talnolor.maps.view.MapHintContainerView
import de.talnolor.maps.view.MobilityMapShortcutView
import de.talnolor.tracking.Webbug
import de.talnolor.utils.GeoUtils
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.livedata.observeContent
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.material.SnackbarUtils
import de.talnolor.utils.wrapInCameraPermission
import app.core.AccessibilityViewState
import app.core.BoundingBoxHandler
import app.core.ChildPaddingUpdater
import app.core.ClusterFlyoutProvider
import app.core.ConfigurationRebindObserver
import app.core.ConnectionRequestHandler
import app.core.ConnectionSectionFlyoutProvider
import app.core.DebugEventTextUpdater
import app.core.DebugSettings
import app.core.DetailedLocationFlyoutProvider
import app.core.FavoriteLocationsProvider
import app.core.FlyoutCloseHandler
import app.core.FlyoutExtension
import app.core.FlyoutInfoExtension
import app.core.FlyoutMapListener
import app.core.FlyoutNavigationExtension
import app.core.FlyoutRequest
import app.core.FlyoutStyleExtension
import app.core.FragmentNavigation
import app.core.GeometryHideHandler
import app.core.GeometryShowHandler
import app.core.IndoorMapObserver
import app.core.InitialConfigurationObserver
import app.core.JobRunner
import app.core.JourneyChoiceListener
import app.core.JourneyRefreshFinished
import app.core.JourneyRefreshTask
import app.core.LiveDataGeometrySource
import app.core.LiveMapJourneyController
import app.core.LiveMapJourneyFlyoutProvider
import app.core.LiveMapLayerState
import app.core.LiveMapProductFilter
import app.core.LiveMapRefreshFinished
import app.core.LiveMapRefreshTask
import app.core.LiveMapRefresher
import app.core.LocationFlyoutProvider
import app.core.LocationHighlightController
import app.core.LocationMarkerAddHandler
import app.core.LocationMarkerController
import app.core.LocationMarkerRemoveHandler
import app.core.LocationMarkerRenderer
import app.core.LocationMarkerUpdateHandler
import app.core.LocationOverlaySource
import app.core.LocationScanContract
import app.core.MapBackHandler
import app.core.MapContextHelper
import app.core.MapDataCollectTask
import app.core.MapFloorChangeListener
import app.core.MapGeometryFlyoutProvider
import app.core.MapGeometrySource
import app.core.MapInitializer
import app.core.MapAreaCheckHandler
import app.core.MapLayerSettings
import app.core.MapLoadedRunnable
import app.core.MapModeOverlays
import app.core.MapOverlayManager
import app.core.MapProvider
import app.core.MapDataRemover
import app.core.MapProviderSettings
import app.core.MapStyleObserver
import app.core.MarkerHighlightHandler
import app.core.MessageEventHandler
import app.core.MobilityMapDataSource
import app.core.MobilityMapOverlaySource
import app.core.NavigationEventHandler
import app.core.NavigationIconConfig
import app.core.NavigationScreen
import app.core.NearbyEventHandler
import app.core.NetworkLayerLoadHandler
import app.core.NetworkLayerTapHandler
import app.core.NetworkMapLayer
import app.core.OpenScreenHandler
import app.core.OverlayHideHandler
import app.core.OverlayShowHandler
import app.core.PermissionRequestHandler
import app.core.PermissionsResultListener
import app.core.PermissionSettingsClickListener
import app.core.PreviewClickListener
import app.core.ScanEventHandler
import app.core.ScreenFragment
import app.core.SelectionFlyoutCallback
import app.core.ShareEventHandler
import app.core.ShowDialogHandler
import app.core.SimpleLocationFlyoutProvider
import app.core.TakeMeThereHandler
import app.core.ZoomRequestHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.hypot
import kotlin.math.max

@StabilityInferred(parameters = 0)
open class MapScreen : ScreenFragment() {
    var lifecycleHelper: FavoriteLocationsProvider? = null
    /**
     * The lookup coroutine launched by the latest requestLocationAt call. A new request cancels
     * it, except when it is still running after a long click and the new request wants to snap to
     * a marker.
     */
    var pendingRequest: Job? = null
    /**
     * Set by a map long click in EventCallback. Together with an unfinished pendingRequest, it
     * makes requestLocationAt drop requests that want to snap to a marker.
     */
    var longClickPending = false
    /**
     * Kept so onDestroyView can remove this exact listener instance from the floor chooser.
     */
    var floorChooserListener: MapFloorChangeListener? = null
    /**
     * Lower bound for the map's bottom padding in applyPadding; the larger of this and the inset's
     * bottom wins.
     */
    var bottomPadding = 0
    /**
     * Inflated on the first onCreateView and kept across view re-creation. onCreateView checks
     * whether it is initialised to choose between a first inflation and reattaching the existing
     * view.
     */
    lateinit var viewScreen: ViewGroup
    lateinit var notificationView: MapHintContainerView
    var flyout: Flyout? = null

    /** The height the flyout keeps when collapsed (e.g. for the map planner's header). */
    var flyoutPeekHeight = 0
        set(value) {
            // The value is stored and also applied at once to the flyout's minimum height when a
            // flyout is attached.
            field = value
            flyout?.minimumHeight = value
        }
    /**
     * The flyout listener made in attachFlyout. bindMapFragment hands it a weak reference to the
     * current flyout provider.
     */
    var mapListener: FlyoutMapListener? = null
    lateinit var configuration: MapConfiguration
    lateinit var mapComponent: MapComponent
    var accessibilityHelper: AccessibilityViewState? = null
    /**
     * Created in onCreate. A scan result either selects the detected location with zoom, or, when
     * the location was replaced, shows a snackbar whose action opens the permission settings.
     */
    var locationScanRequest: ActivityResultLauncher<Array<String>>? = null
    /**
     * Filled in setUpObservers. EventCallback.onMapReady binds every entry present at that moment
     * to the geometry show and hide handlers.
     */
    val mapGeometrySources = ArrayList<MapGeometrySource<MapGeometry>>()

    /**
     * Built on first access from the context and the view model. requireContext throws if the
     * fragment is not attached at that time.
     */
    val mapContextHelper by lazy {
        val model = mapViewModel
        MapContextHelper(requireContext(), model)
    }

    /**
     * Configuration name taken from the arguments. The !! makes any access throw if the fragment
     * was made without ARG_CONFIG_NAME; create and buildArgs always put it.
     */
    val configKey: String by lazy {
        arguments?.getString(ARG_CONFIG_NAME)!!
    }

    /**
     * Looked up once inside mapContent. It stays null when the content layout has no floor
     * chooser, and every use here goes through a safe call.
     */
    val floorChooser: FloorChooserView? by lazy {
        mapContent.findViewById<FloorChooserView>(R.id.view_map_floor_chooser)
    }

    /**
     * Reads the lateinit configuration on first access, so touching it before configuration is
     * assigned throws. setUpObservers adds the overlay sources and EventCallback.onMapReady binds
     * it.
     */
    val mapLayerController: MapOverlayManager by lazy {
        MapOverlayManager(
            configuration,
            mapViewModel.zoomLevelCopy,
            mapViewModel.locationSelection,
            MapLayerSettings.instance.activeLayers
        )
    }

    /**
     * The same lazy instance is added to mapLayerController and its markerState feeds the
     * LocationMarkerRenderer in bindMapFragment, so both uses share one source.
     */
    val mapOverlayController by lazy {
        LocationOverlaySource(mapViewModel, configuration)
    }

    /**
     * Created through createForScreen with the activity and this fragment. Because it is lazy,
     * every member of this screen uses the one instance made on first access.
     */
    val mapViewModel: MapViewModel by lazy {
        MapViewModel.createForScreen(requireActivity(), this, null)
    }

    /**
     * Needs mapComponent, so it can only be created after the map component has been assigned.
     */
    val mapLocationHelper: LocationHighlightController by lazy {
        LocationHighlightController(mapViewModel, mapComponent)
    }

    /**
     * Builds the LiveMapRefresher that bindMapFragment starts and that applyLiveMapVisibility
     * suspends or refreshes.
     */
    val myLocationController by lazy {
        val context = requireContext()
        val model = mapViewModel
        // initialises the highlight controller before the refresher is created
        mapLocationHelper
        LiveMapRefresher(context, model)
    }

    /**
     * Live-map journey controller. onGeoEvent uses its journey markers, projection, context and
     * view model for journey clicks, and applyLiveMapVisibility suspends or refreshes it.
     */
    val mapEventsHandler by lazy {
        LiveMapJourneyController(requireContext(), mapComponent, mapContent, mapViewModel, mapLocationHelper)
    }

    /**
     * Evaluated once. If the view model holds no configuration or no network layer at first
     * access, this stays null for the fragment's life and the network layer is never toggled. A
     * layer that is made carries the id set {"network"} and a zIndex of 500.
     */
    val networkLayerOverlay: NetworkMapLayer? by lazy {
        mapViewModel.mapConfiguration.value?.networkLayer?.let { layer ->
            NetworkMapLayer(requireContext(), layer, NetworkLayerTapHandler(this), NetworkLayerLoadHandler(this)).apply {
                setLayerIds(HashSet(listOf("network")))
                zIndex = 500f
            }
        }
    }

    /**
     * Open so subclasses can supply other map content. onCreateView puts it in place of the
     * content stub and gives it the map content id.
     */
    open val mapContent: BasicMapContent by lazy {
        DefaultMapContent(requireContext())
    }

    /**
     * A menu item with the platform's home id and the home title, made without a menu. When
     * context is null the title is null.
     */
    val homeMenuItem by lazy {
        ActionMenuItem(context, 0, android.R.id.home, 0, 0, context?.getString(R.string.haf_nav_title_home))
    }

    /**
     * Returns true when the back press was used to close or collapse a flyout, and false to let it
     * pass on. Only a flyout that shows a provider other than the view model's last flyout
     * provider, and that is not closed, is handled.
     */
    open fun handleBackPressed(): Boolean {
        val currentFlyout = flyout
        if (currentFlyout != null && currentFlyout.currentProvider() != null) {
            val provider = currentFlyout.currentProvider()
            if (provider != mapViewModel.lastFlyout?.provider && currentFlyout.currentState() != Flyout.FlyoutState.CLOSED) {
                // the flyout state is handled by its position in the state enum
                when (currentFlyout.currentState().ordinal) {
                    // Ordinal 1 closes the flyout and ordinal 3 collapses it. Any other open state
                    // does nothing but still reports the press as handled.
                    1 -> currentFlyout.close(false)
                    3 -> currentFlyout.collapse()
                }
                return true
            }
        }
        return false
    }

    /**
     * Overrides must call this. It adds the mobility and location overlay sources and both
     * geometry sources, attaches the flyout if the layout has one, and only then binds the map
     * fragment, so all sources exist before the map fragment is added.
     */
    @CallSuper
    open fun setUpObservers(mapConfiguration: MapConfiguration) {
        mapLayerController.addSource(
            MobilityMapOverlaySource(configuration, mapViewModel.zoomLevelCopy, mapViewModel.mobilityMapState)
        )
        mapLayerController.addSource(mapOverlayController)
        mapGeometrySources.apply {
            // The view model exposes these as flows. They are wrapped as LiveData so the geometry
            // sources can bind to them against a lifecycle.
            add(LiveDataGeometrySource(mapViewModel.mapGeometryFlow.asLiveData()))
            add(LiveDataGeometrySource(mapViewModel.serviceAreasState.asLiveData()))
        }
        flyout = viewScreen.findViewById<Flyout>(R.id.view_map_flyout2)?.also {
            attachFlyout(configuration, it)
        }
        bindMapFragment(mapConfiguration)
    }

    /**
     * Registers two listeners on the flyout: a FlyoutMapListener, also kept in mapListener, and
     * one that reports every flyout change to the view model.
     */
    open fun attachFlyout(configuration: MapConfiguration, flyout: Flyout) {
        FlyoutMapListener(
            viewScreen,
            mapViewModel,
            mapComponent
        ).also {
            flyout.listeners.add(it)
            mapListener = it
        }

        flyout.listeners.add(object : Flyout.FlyoutListener {
            override fun onFlyoutChanged() {
                mapViewModel.onFlyoutChanged()
            }
        })
    }

    /**
     * Runs on first setup and again when a kept view is reattached. It replaces whatever sits in
     * the map container with the component's map fragment, then registers the observers that
     * connect view model state to the map, content and flyout. All of them are scoped to the view
     * lifecycle, so they end with the view.
     */
    open fun bindMapFragment(mapConfiguration: MapConfiguration) {
        val mapTransaction = childFragmentManager.beginTransaction()
        mapTransaction.replace(R.id.frag_map_container, mapComponent.mapFragment)
        // commit is asynchronous, so the map fragment is attached on a later pass of the fragment
        // manager, not before this method returns.
        mapTransaction.commit()
        // A weak reference, so the listener does not keep the provider alive. It holds null when
        // no flyout is requested.
        mapListener?.currentProvider = WeakReference(mapViewModel.flyoutState.value?.provider)

        viewScreen.findViewById<MobilityMapShortcutView>(R.id.view_map_fastselector)?.setUp(mapViewModel, viewLifecycleOwner)

        mapEventsHandler.setUpObservers(viewLifecycleOwner)

        myLocationController.start(viewLifecycleOwner)

        mapViewModel.mediatorState.observe(viewLifecycleOwner) {
            // The !! makes a null value throw. The myLocationEnabled observer below has the same
            // precondition.
            mapContent.setHasLiveMapButtons(it!!)
        }

        // The renderer is created only for its effect, and no reference to it is kept.
        LocationMarkerRenderer(requireContext(), mapViewModel, mapOverlayController.markerState, mapComponent, viewLifecycleOwner)

        mapContent.setUp(viewLifecycleOwner, childFragmentManager, mapViewModel, FragmentNavigation.provideTalnolorViewNavigation(this))

        mapViewModel.myLocationEnabled.observe(viewLifecycleOwner) {
            mapComponent.setMyLocationEnabled(it!!)
        }

        // A selection either opens a location flyout or zooms once. zoomPending is cleared after
        // the first delivery, so a selection that LiveData delivers again to a new observer, for
        // example after the view is recreated, does not zoom a second time.
        mapViewModel.locationSelection.observe(viewLifecycleOwner) { info ->
            if (info != null) {
                val location = info.location
                if (info.showFlyout) {
                    showLocationFlyout(location, info.params, true, SelectionFlyoutCallback(this, info))
                } else {
                    if (info.zoomPending) {
                        mapViewModel.focusLocation(location, info.zoomLevel, info.animate)
                    }
                    info.zoomPending = false
                }
            }
        }

        // One holder shared by every LocationRequestTask launched from this observer, so each task
        // can see what the previous one left in it.
        val previousRequest = Ref.ObjectRef<Any?>()
        mapViewModel.locationRequest.observe(viewLifecycleOwner) { geoPoint ->
            lifecycleScope.launch(block = LocationRequestTask(this, previousRequest, geoPoint, null))
        }

        // A null value counts as not preview. In preview mode the map content and quick selector
        // are hidden and the click receiver takes taps. The map container is hidden from
        // accessibility tools in both modes.
        mapViewModel.previewMode.observe(viewLifecycleOwner) {
            val isPreviewMode = it == true
            val clickReceiver = viewScreen.findViewById<View>(R.id.view_map_preview_mode_click_receiver)!!
            BindingUtils.bindContentDescription(clickReceiver, viewLifecycleOwner, mapViewModel.previewContentDescription)
            clickReceiver.setOnClickListener(PreviewClickListener(this, isPreviewMode))
            mapContent.visibility = if (!isPreviewMode) View.VISIBLE else View.GONE
            viewScreen.findViewById<View>(R.id.view_map_fastselector)?.visibility =
                if (isPreviewMode) View.GONE else View.VISIBLE

            // hide map fragment from a11y tools
            viewScreen.findViewById<View>(R.id.frag_map_container)?.let { container ->
                ViewCompat.setImportantForAccessibility(container, View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
            }
        }

        // A null padding value is ignored. Otherwise the insets go through applyPadding, so
        // bottomPadding and the status bar inset still apply.
        mapViewModel.mapPadding.observe(viewLifecycleOwner) { insets ->
            insets?.let {
                applyPadding(it.left, it.top, it.right, it.bottom)
            }
        }

        mapViewModel.messageEvent.observeEvent(viewLifecycleOwner, observer = MessageEventHandler(this))

        mapViewModel.mapAreaCheckEvent.observeEvent(viewLifecycleOwner, observer = MapAreaCheckHandler(this, 1))

        // Each flyout request, or null to close the flyout, goes to updateFlyout.
        mapViewModel.flyoutStateCopy.observe(viewLifecycleOwner) { state ->
            updateFlyout(state)
        }

        // Only sections without a journey get a connection-section flyout here. Sections with a
        // journey, and null, are ignored by this observer.
        mapViewModel.sectionSelection.observe(viewLifecycleOwner) { route ->
            if (route != null && !route.section.hasJourney()) {
                mapViewModel.showFlyout(
                    ConnectionSectionFlyoutProvider(
                        requireContext(),
                        route.connection,
                        route.section,
                        mapViewModel,
                        mapComponent,
                        route.showsHeader,
                        route.showsStops,
                        route.zoomsToSection,
                        mapContent
                    )
                )
            }
        }

        mapViewModel.zoomRequestEvent.observeEvent(viewLifecycleOwner, observer = ZoomRequestHandler(this, 0))

        mapViewModel.geoEvent.observeEvent(viewLifecycleOwner, observer = Observer { onGeoEvent(it) })

        mapViewModel.openScreenEvent.observeEvent(viewLifecycleOwner, observer = OpenScreenHandler(this, 0))

        // "book taxi": the taxi booking, from the current position (the event's location is null without a selection)
        mapViewModel.bookTaxiEvent.observe(viewLifecycleOwner) { event ->
            if (event.markConsumed()) OpenScreenHandler(this, 0).onChanged(de.talnolor.tariff.xbook.ui.TaxiBookingFragment().apply { arguments = Bundle().apply { putBoolean("useCurrentPosition", true) } })
        }

        mapViewModel.showDialogEvent.observeEvent(viewLifecycleOwner, observer = ShowDialogHandler(this, 0))

        mapViewModel.permissionRequestEvent.observeEvent(viewLifecycleOwner, observer = PermissionRequestHandler(this, 0))

        mapViewModel.navigationEvent.observeEvent(viewLifecycleOwner, observer = NavigationEventHandler(this, 2))

        mapViewModel.shareEvent.observeEvent(viewLifecycleOwner, observer = ShareEventHandler(this, 1))

        mapViewModel.scanEvent.observeEvent(viewLifecycleOwner, observer = ScanEventHandler(this, 0))

        mapViewModel.connectionRequestEvent.observeEvent(viewLifecycleOwner, observer = ConnectionRequestHandler(this, 0))

        mapViewModel.flyoutCloseEvent.observeEvent(viewLifecycleOwner, observer = FlyoutCloseHandler(this))

        mapViewModel.takeMeThereEvent.observeEvent(viewLifecycleOwner, observer = TakeMeThereHandler(this, 0))

        mapViewModel.nearbyEvent.observeEvent(viewLifecycleOwner, observer = NearbyEventHandler(this, 0))

        // Marker highlighting is pushed through a listener set on the view model, not through
        // LiveData.
        mapViewModel.markerHighlightListener = MarkerHighlightListener(MarkerHighlightHandler(this))

        // With an accessibility helper, its view is hidden with descendants when the map is not
        // accessible; otherwise it is made important unless the helper marks it excluded. Without
        // a helper, the whole screen switches between auto and hidden with descendants. A null
        // value changes nothing, and a view already collected from the weak reference is skipped.
        mapViewModel.mapAccessible.observe(viewLifecycleOwner) { accessible ->
            if (accessible != null) {
                val helper = accessibilityHelper
                if (helper != null) {
                    helper.viewRef.get()?.importantForAccessibility = when {
                        !accessible -> View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                        !helper.excluded -> View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        else -> View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    }
                } else {
                    viewScreen.importantForAccessibility =
                        if (accessible) View.IMPORTANT_FOR_ACCESSIBILITY_AUTO else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                }
            }
        }

        // Drops observers added earlier for this owner before adding the one below, so calling
        // bindMapFragment again with the same view lifecycle does not stack click handlers.
        mapViewModel.journeyClickEvent.removeObservers(viewLifecycleOwner)

        // consume yields the journey only once, and a consumed event gives null, which is ignored.
        // The location selection is cleared before the journey flyout is shown.
        mapViewModel.journeyClickEvent.observe(viewLifecycleOwner) { event ->
            val liveMapJourney = event!!.consume()
            if (liveMapJourney != null) {
                mapViewModel.select(null)
                val flyout = LiveMapJourneyFlyoutProvider(
                    requireContext(),
                    mapViewModel,
                    mapComponent,
                    mapViewModel.mapConfiguration.value?.liveMapConfiguration,
                    liveMapJourney,
                    LiveMapProductFilter(context, mapViewModel.liveMapState.value?.productFilter),
                    mapLocationHelper,
                    mapContent
                )
                mapViewModel.showFlyout(flyout)
            }
        }

        // Runs for every state, including null. A null state suspends both refreshers and removes
        // the network layer.
        mapViewModel.liveMapState.observe(viewLifecycleOwner) {
            applyLiveMapVisibility(this, it)
        }

        mapViewModel.resetViewportEvent.observe(viewLifecycleOwner) { event ->
            val locationResetEvent = event!!.consume()
            // The viewport is reset only for an event that has not yet been consumed.
            if (locationResetEvent != null) {
                mapComponent.resetViewport()
            }
        }

        mapComponent.runWhenMapIsLoaded(MapLoadedRunnable(this, 1))

        // A zoom left pending in the view model is applied now. There is nothing to do when
        // pendingZoom returns null.
        mapViewModel.pendingZoom()?.let { mapComponent.zoom(it) }

        // System map and satellite modes are tracked with fixed types. Other modes report their
        // lowercased id only when it differs from the mode of the overlays still in place, so
        // reapplying the same mode is not tracked twice. With the Google provider, the two system
        // modes get no license text.
        mapViewModel.mapModeState.observe(viewLifecycleOwner) { state ->
            val mode = state.mode
            val currentOverlays = mapViewModel.mapModeOverlays
            if (mode.systemModeMap) {
                Webbug.trackEvent("mobilitymap-displayed", Webbug.Property("type", "native-map"))
            } else if (mode.systemModeSatellite) {
                Webbug.trackEvent("mobilitymap-displayed", Webbug.Property("type", "native-satellite"))
            } else if (currentOverlays?.mapMode?.id != mode.id) {
                Webbug.trackEvent(
                    "mobilitymap-displayed",
                    Webbug.Property("type", mode.id.lowercase(Locale.getDefault()))
                )
            }
            val content = mapContent
            val context = requireContext()
            val licenseText = TalnolorTextUtils.getResourceTextByName(context, mode.noticeKey, null)
            content.setLicenseText(
                if (MapProviderSettings.getInstance().provider == MapProvider.GOOGLE &&
                    (mode.systemModeSatellite || mode.systemModeMap)
                ) null else licenseText
            )
            // Layers of the previous mode are removed from the component they were added to before
            // the new mode is set. New overlays are created only when the state asks for them;
            // otherwise mapModeOverlays stays null.
            mapViewModel.mapModeOverlays?.let { oldOverlays ->
                for (layer in oldOverlays.layers) {
                    oldOverlays.mapComponent.removeLayer(layer)
                }
            }
            mapViewModel.mapModeOverlays = null
            mapComponent.setMapMode(mode)
            if (state.showOverlays) {
                mapViewModel.mapModeOverlays = MapModeOverlays(requireContext(), mode, mapComponent)
                mapViewModel.mapModeOverlays?.let { newOverlays ->
                    for (layer in newOverlays.layers) {
                        newOverlays.mapComponent.addLayer(layer)
                    }
                }
            }
            // A missing minimum or maximum zoom level is passed on as -1.
            mapComponent.setMinZoomLevel(mode.minZoomlevel?.toFloat() ?: -1.0f)
            mapComponent.setMaxZoomLevel(mode.maxZoomlevel?.toFloat() ?: -1.0f)
        }

        mapViewModel.maxBoundingBox.observe(viewLifecycleOwner) { box ->
            mapComponent.setMaxBoundingBox(box)
        }

        mapViewModel.initialBoundingBox.observe(viewLifecycleOwner) { box ->
            mapComponent.setInitialBoundingBox(box)
        }

        floorChooser?.setup(mapViewModel.floorState, viewLifecycleOwner)
        // The listener is kept in floorChooserListener so onDestroyView can remove it. When there
        // is no floor chooser it is made but not registered.
        val listener = MapFloorChangeListener(this)
        floorChooser?.listeners?.add(listener)
        floorChooserListener = listener

        // The event text view may already exist from an earlier bind. The stub is inflated only
        // when that view is not found, because once inflated, a ViewStub is replaced by its layout
        // and can no longer be found.
        if (DebugSettings.isEnabled("debug_map_info")) {
            val debugInfoView = viewScreen.findViewById<View>(R.id.haf_debug_map_event_text)
                ?: viewScreen.findViewById<ViewStub>(R.id.haf_debug_map_info).inflate()
            val eventsLifecycleOwner = viewLifecycleOwner
            val model = mapViewModel
            val eventText = debugInfoView.findViewById<TextView>(R.id.haf_debug_map_event_text)
            model.debugEvents.observeContent(eventsLifecycleOwner, DebugEventTextUpdater(eventText, model.debugName))
        }

        mapViewModel.boundingBoxEvent.observeEvent(viewLifecycleOwner, observer = BoundingBoxHandler(this, 0))
    }

    /**
     * Pads the map and the screen's children with the given insets. For example, bottomPadding 120
     * and bottom 48 give a bottom of 120. When the app bar is hidden, a status bar inset of 63 and
     * a top of 10 give the map a top padding of 73, while the children get 10.
     */
    fun applyPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val paddingBottom = max(bottomPadding, bottom)
        val statusBarInset = if (hidesAppBarOnShow()) ViewUtils.getStatusBarTopInset(activity) else 0
        mapComponent.setPadding(left, statusBarInset + top, right, paddingBottom)
        val screen = viewScreen
        val paddingUpdater = ChildPaddingUpdater(screen)
        paddingUpdater.left = left
        paddingUpdater.top = top
        paddingUpdater.right = right
        paddingUpdater.bottom = paddingBottom
        paddingUpdater.applyTo(0, screen)
        // Requests a layout so the children's new padding takes effect.
        screen.requestLayout()
    }

    /**
     * Final, so subclasses cannot change it. onViewCreated and applyPadding read it to move the
     * map below the status bar.
     */
    final override fun hidesAppBarOnShow(): Boolean {
        return MainConfig.instance.hidesAppBarOnMap(configKey)
    }

    /**
     * Shows the requested provider, or closes the flyout on null. It does nothing when there is no
     * flyout view, or when the same provider is already open, so the same display is not tracked
     * twice either.
     */
    open fun updateFlyout(stateCopy: FlyoutRequest?) {
        val currentFlyout = flyout ?: return
        if (stateCopy != null) {
            val provider = stateCopy.provider
            if (provider == currentFlyout.currentProvider() && currentFlyout.currentState() != Flyout.FlyoutState.CLOSED) {
                return
            }
            if (provider.flyoutType() == TalnolorDataTypes.FlyoutType.MAP_PLANNER) {
                Webbug.trackEvent("mapplanner-flyout-displayed")
            } else {
                // The tracking type is the provider's tracking name lowercased with underscores
                // turned into hyphens, so "LOCATION_DETAIL" becomes "location-detail".
                Webbug.trackEvent(
                    "mapflyout-displayed",
                    Webbug.Property(
                        "type",
                        provider.trackingName().lowercase(Locale.getDefault()).replace(Regex("_"), "-")
                    )
                )
            }
            // An expand value of null or false opens the flyout collapsed.
            currentFlyout.show(
                provider,
                if (stateCopy.expand == true) Flyout.FlyoutState.EXPANDED else Flyout.FlyoutState.COLLAPSED,
                stateCopy.animate
            )
        } else {
            currentFlyout.close(false)
        }
    }

    /**
     * Builds a flyout provider for the location and publishes it as the view model's flyout
     * request. The flyout itself is shown by whatever observes that state. A null location does
     * nothing.
     */
    fun showLocationFlyout(location: Location?, params: LocationParams?, animate: Boolean, onShown: () -> Unit) {
        if (location == null) return
        // The request is skipped only when the open location flyout has an equal location and that
        // location has the same point.
        val currentState = mapViewModel.flyoutState.value?.provider as? LocationFlyoutProvider
        if (currentState != null && currentState.location == location &&
            currentState.location.geoPoint == location.geoPoint
        ) return

        // Cluster parameters take priority over the detailed flag. Only a location without cluster
        // parameters gets the detailed or the simple provider, chosen by
        // mapViewModel.detailedFlyout.
        val provider: FlyoutContentProvider =
            if (params != null && params.type == LocationParamsType.CLUSTER) ClusterFlyoutProvider(
                requireContext(),
                mapViewModel,
                params.clusteredLocations
            )
            else if (mapViewModel.detailedFlyout) DetailedLocationFlyoutProvider(
                requireActivity(),
                FragmentNavigation.provideTalnolorViewNavigation(this),
                location,
                permissionsRequest,
                mapViewModel,
                configuration,
                mapComponent,
                createOverlays()
            )
            else SimpleLocationFlyoutProvider(
                requireActivity(),
                FragmentNavigation.provideTalnolorViewNavigation(this),
                location,
                mapViewModel,
                mapComponent,
                mapViewModel.simpleFlyoutButtonMask
            )

        // onShown runs through an observer on the provider's own lifecycle, not directly here.
        provider.providerLifecycle().addObserver(LocationFlyoutLifecycleObserver(onShown, provider))

        // A highlight is submitted only for a detailed provider, with the highlight controller
        // enabled and its state active. The state is read while holding the controller's lock.
        if (provider is DetailedLocationFlyoutProvider && mapLocationHelper.isEnabled) {
            val highlightActive = synchronized(mapLocationHelper) { mapLocationHelper.state.isActive }
            if (highlightActive) {
                mapLocationHelper.submit(LocationHighlightController.Highlight(location))
            }
        }

        // ok now that everything related to the flyout is setup, set it up in the viewModel
        mapViewModel.flyoutState.updateValue(FlyoutRequest(provider, animate, location.shouldExpand()))
    }

    /**
     * Open so subclasses can change how navigation is opened. This version shows a
     * NavigationScreen built with 0 through the screen's view navigation.
     */
    open fun showNavigation() {
        val viewNavigation = FragmentNavigation.provideTalnolorViewNavigation(this)
        NavigationScreen.Builder(0).show(viewNavigation, false)
    }

    /**
     * Open so subclasses can change the extensions the detailed location flyout receives. A new
     * list is built for every detailed flyout.
     */
    open fun createOverlays(): List<FlyoutExtension> {
        return listOf(
            FlyoutInfoExtension(requireContext()),
            FlyoutStyleExtension(requireContext()),
            FlyoutNavigationExtension(requireActivity(), FragmentNavigation.provideTalnolorViewNavigation(this))
        )
    }

    /**
     * Turns a map point into a location. With snapToLocation, a marker near the point is selected
     * directly. Otherwise, or when no marker is near, a lookup coroutine is launched and kept in
     * pendingRequest.
     */
    fun requestLocationAt(geoPoint: GeoPoint, snapToLocation: Boolean) {
        val request = pendingRequest
        if (request != null && !request.isCompleted && longClickPending && snapToLocation) {
            return
        }
        // Any earlier lookup is cancelled, so only the newest point's result arrives.
        pendingRequest?.cancel(null)
        if (snapToLocation) {
            // Builds a square of twice the snap distance around the point's pixel. With a snap
            // distance of 20 px at pixel (100, 200), the corners are (80, 180) and (120, 220).
            val snapDistance = resources.getDimensionPixelSize(R.dimen.haf_request_map_location_snap_distance)
            val point = Point()
            mapComponent.toPixels(geoPoint, point)
            val points = arrayOf(
                Point(point.x - snapDistance, point.y - snapDistance),
                Point(point.x + snapDistance, point.y + snapDistance)
            )
            val geoPoints = points
                .map { mapComponent.fromPixels(it.x.toFloat(), it.y.toFloat()) }
            // Corners that cannot be projected back are dropped. With fewer than two left, no
            // markers are searched.
            val bbPoints = geoPoints
                .filterNotNull()
            val component = mapComponent
            val localMarkersInBB: List<Location> = if (bbPoints.size < 2) {
                emptyList()
            } else {
                val first = bbPoints.first()
                var west = first.longitudeE6
                var north = first.latitudeE6
                var east = first.longitudeE6
                var south = first.latitudeE6
                // Takes the minimum and maximum of both corners, so the box is correct whichever
                // corner ends up north or west. GeoRect receives south, west, north, east.
                for (bbPoint in bbPoints) {
                    if (west > bbPoint.longitudeE6) west = bbPoint.longitudeE6
                    if (north < bbPoint.latitudeE6) north = bbPoint.latitudeE6
                    if (east < bbPoint.longitudeE6) east = bbPoint.longitudeE6
                    if (south > bbPoint.latitudeE6) south = bbPoint.latitudeE6
                }
                val rect = GeoRect(south, west, north, east)
                // Only markers the component reports as added, and inside the box, are candidates.
                component.addedLocations.filter { rect.contains(it.geoPoint) }
            }
            val location = GeoUtils.nearestOrNull(localMarkersInBB, geoPoint)
            // A nearby marker is selected with zoom and the location picker is turned off. The
            // method then returns, so no lookup is launched.
            if (location != null) {
                mapViewModel.locationPickerActive.updateValue(false)
                mapViewModel.select(location, zoomToLocation = true, keepFlyout = false)
                return
            }
            // No marker is near: a coordinate location, named by its formatted coordinates, is
            // shown at once, and the lookup below still runs.
            val coordinateName = StringUtils.formatCoordinates(context, geoPoint)
            // The icon name is the drawable's entry name without its first four characters.
            val iconName = resources.getResourceEntryName(R.drawable.haf_ic_target_picker_normal).substring(4)
            showLocationFlyout(
                Location(
                    name = coordinateName!!,
                    geoPoint = geoPoint,
                    iconResource = iconName
                ),
                null, true
            ) { }
        }
        // launchWhenCreated runs the lookup only while the lifecycle is at least created. Without
        // snapping, this is the only step taken.
        pendingRequest = lifecycleScope.launchWhenCreated(LocationLookupTask(this, geoPoint, snapToLocation, null))
    }

    companion object ScreenArguments {
        const val ARG_CONFIG_NAME = "de.talnolor.map.ARG_CONFIG_NAME"
        const val ARG_VIEWMODEL_SCOPE = "de.talnolor.map.ARG_VIEWMODEL_SCOPE"
        const val ARG_SIMPLE_FLYOUT_BUTTON_MASK = "de.talnolor.map.ARG_SIMPLE_FLYOUT_BUTTON_MASK"
        const val ARG_ZOOM_INITIALLY_ON_CURRENT_POSITION = "de.talnolor.map.ARG_ZOOM_INITIALLY_ON_CURRENT_POSITION"
        const val ARG_DETAILED_FLYOUT = "de.talnolor.map.ARG_DETAILED_FLYOUT"

        @JvmStatic
        fun applyLiveMapVisibility(screen: MapScreen, showLiveMapState: LiveMapLayerState?) {
            if (showLiveMapState?.showsLiveMap == true) {
                val refresher = screen.myLocationController
                if (refresher.viewModel.liveMapState.value?.showsLiveMap == true) {
                    refresher.setSuspended(false)
                    // Each refresh runs on that refresher's own job, with a task and a finishing
                    // callback.
                    JobRunner.run(
                        refresher.refreshJob,
                        LiveMapRefreshTask(refresher, null),
                        LiveMapRefreshFinished(refresher)
                    )
                }
                val handler = screen.mapEventsHandler
                handler.setSuspended(false)
                JobRunner.run(
                    handler.refreshJob,
                    JourneyRefreshTask(handler),
                    JourneyRefreshFinished(handler)
                )
            } else {
                screen.myLocationController.setSuspended(true)
                screen.mapEventsHandler.setSuspended(true)
            }
            screen.networkLayerOverlay?.let {
                if (showLiveMapState?.showsNetworkLayer == true) {
                    it.isVisible = true
                    screen.mapComponent.addLayer(it)
                } else {
                    it.isVisible = false
                    screen.mapComponent.removeLayer(it)
                }
            }
        }

        @JvmStatic
        fun newInstance(configurationKey: String): MapScreen =
            create(configurationKey)

        /**
         * Defaults give the "default" configuration, button mask 0, an initial zoom on the current
         * position and a detailed flyout, with no view model scope.
         */
        fun create(
            configurationKey: String = "default",
            mask: Int = 0,
            zoomInitiallyOnCurrentPosition: Boolean = true,
            isDetailedFlyout: Boolean = true
        ): MapScreen = MapScreen().apply {
            arguments = buildArgs(mask, configurationKey, null, zoomInitiallyOnCurrentPosition, isDetailedFlyout)
        }

        /**
         * Every key is written, including a null scope, so the screen always reads explicit
         * values.
         */
        fun buildArgs(
            mask: Int,
            configurationKey: String,
            scope: String?,
            zoomInitiallyOnCurrentPosition: Boolean,
            isDetailedFlyout: Boolean
        ): Bundle = Bundle().apply {
            putString(ARG_CONFIG_NAME, configurationKey)
            putString(ARG_VIEWMODEL_SCOPE, scope)
            putInt(ARG_SIMPLE_FLYOUT_BUTTON_MASK, mask)
            putBoolean(ARG_ZOOM_INITIALLY_ON_CURRENT_POSITION, zoomInitiallyOnCurrentPosition)
            putBoolean(ARG_DETAILED_FLYOUT, isDetailedFlyout)
        }

        /** The arguments of a map screen, as [buildArgs] makes them. */
        fun createArguments(
            mask: Int,
            configurationKey: String,
            scope: String?,
            zoomInitiallyOnCurrentPosition: Boolean,
            isDetailedFlyout: Boolean
        ): Bundle = buildArgs(mask, configurationKey, scope, zoomInitiallyOnCurrentPosition, isDetailedFlyout)

        /**
         * Same as buildArgs with the given button mask, zooming initially on the current position
         * and with a detailed flyout.
         */
        fun buildArgsWithDefaults(configurationKey: String, scope: String?, mask: Int): Bundle =
            buildArgs(mask, configurationKey, scope, true, true)

        /**
         * The button mask is always 0 here. The overload above takes a mask, and Kotlin picks it
         * when the third argument is an Int.
         */
        fun buildArgsWithDefaults(
            configurationKey: String,
            scope: String? = null,
            zoomInitiallyOnCurrentPosition: Boolean = true,
            isDetailedFlyout: Boolean = true
        ): Bundle = buildArgs(
            0,
            configurationKey,
            scope,
            zoomInitiallyOnCurrentPosition,
            isDetailedFlyout
        )
    }

    /**
     * On first use, inflates the layout, puts in the map content and waits for the configuration.
     * Later calls return the kept view after detaching it and rebinding the map fragment. In both
     * cases the notification view is bound to the new view lifecycle.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!::viewScreen.isInitialized) {
            // The "preview" configuration key picks a separate layout.
            viewScreen = inflater.inflate(
                if (configKey == "preview")
                    R.layout.haf_screen_map_preview
                else
                    R.layout.haf_screen_map,
                container, false
            ) as ViewGroup
            notificationView = viewScreen.findViewById(R.id.view_map_loading_indicator)

            val mapContent = mapContent
            val stubView = viewScreen.findViewById<ViewStub>(R.id.stub_map_content)

            // The map content replaces the stub in the layout and is tagged with the map content
            // tag.
            ViewUtils.replaceLayout(stubView, mapContent, getString(R.string.haf_layouttag_map_content))

            mapContent.id = R.id.map_content

            // Further setup waits for the configuration to arrive.
            mapViewModel.mapConfiguration.observe(viewLifecycleOwner, Observer(InitialConfigurationObserver(this)))
        } else {
            // The kept view still has its old parent. It is detached first, because adding a view
            // that already has a parent to the new container throws.
            ViewUtils.stripFromParent(viewScreen)

            // Old map views are cleared before bindMapFragment puts the map fragment back.
            viewScreen.findViewById<ViewGroup>(R.id.frag_map_container).removeAllViews()

            // Rebinds at once when the configuration is already known; otherwise waits for it.
            if (::configuration.isInitialized) {
                bindMapFragment(configuration)
            } else {
                mapViewModel.mapConfiguration.observe(viewLifecycleOwner, Observer(ConfigurationRebindObserver(this)))
            }
        }
        notificationView.handleMessages(viewLifecycleOwner, mapViewModel)
        return viewScreen
    }

    /**
     * Handles the geo events the view model sends back: location selection, journey clicks and
     * short map clicks. Other event types are ignored, and overrides must call this.
     */
    @CallSuper
    open fun onGeoEvent(event: GeoEvent?) {
        if (event is LocationGeoEvent) {
            mapViewModel.select(
                event.location,
                zoomToLocation = true,
                keepFlyout = false,
                locationParams = event.locationParams
            )

            // Unknown location types are tracked as "unknown".
            val prop = when (event.location.type) {
                Location.TYP_STATION -> "station"
                Location.TYP_ADRESSE -> "address"
                Location.TYP_POI -> "poi"
                Location.TYP_COORDINATE -> "coordinate"
                else -> "unknown"
            }
            val webbugProperty = Webbug.Property("type", prop)

            // POI and station selections are tracked with the icon name or the product mask
            // appended, so a station with mask 4 becomes "station-4".
            if (prop == "poi") {
                val iconName = event.location.getIconName()
                Webbug.trackEvent("map-location-selected", Webbug.Property("type", "poi-$iconName"))
            } else if (prop == "station") {
                val mask = event.location.productMask
                Webbug.trackEvent("map-location-selected", Webbug.Property("type", "station-$mask"))
            } else {
                Webbug.trackEvent("map-location-selected", webbugProperty)
            }

        } else if (event is JourneyGeoEvent) {
            // A journey click either focuses one journey, asks the user to pick among several
            // nearby, or clears the selection. Marker data comes from the live-map journey
            // controller.
            val eventsHandler = mapEventsHandler
            val matchingJourney = event.journey
            val mapJourneys = eventsHandler.journeyMarkers
            // The journey's handle data is the key into the controller's marker map. A null
            // anywhere along the way leaves the params null.
            val nearbyJourneyParams: NearbyJourneyParams? =
                matchingJourney?.journey?.handle?.data?.let { mapJourneys[it] }?.journeyParams
            val liveMapConfig = eventsHandler.liveMapConfiguration()
            val clickMultiTrain = liveMapConfig != null && liveMapConfig.multiTrainClick
            val viewModel = eventsHandler.viewModel
            if (clickMultiTrain) {
                val displayedMarkers: List<MapMarker> = mapJourneys.values.toList()
                val mapProjection = eventsHandler.mapComponent
                val handlerContext = eventsHandler.context
                // The touch slop is the click tolerance in pixels. When projection fails, a (0, 0)
                // pixel or point is used instead.
                val clickPoint = mapProjection.toPixels(event.geoPoint, null) ?: Point(0, 0)
                val clickTolerance = ViewConfiguration.get(handlerContext).scaledTouchSlop.toFloat()
                val tlClickLocation = mapProjection.fromPixels(
                    clickPoint.x - clickTolerance,
                    clickPoint.y - clickTolerance
                ) ?: GeoPoint(0, 0)

                val brClickLocation = mapProjection.fromPixels(
                    clickPoint.x + clickTolerance,
                    clickPoint.y + clickTolerance
                ) ?: GeoPoint(0, 0)

                // Half the diagonal of the tolerance square, in E6 units. Corners 300 apart in
                // latitude and 400 in longitude give hypot 500 and a radius of 250.
                val clickToleranceDegrees = hypot(
                    (brClickLocation.latitudeE6 - tlClickLocation.latitudeE6).toDouble(),
                    (brClickLocation.longitudeE6 - tlClickLocation.longitudeE6).toDouble()
                ) / 2

                // Markers within that radius of the click, measured the same way, that carry
                // journey params.
                val params = displayedMarkers.filter {
                    hypot(
                        (event.geoPoint.latitudeE6 - it.position.latitudeE6).toDouble(),
                        (event.geoPoint.longitudeE6 - it.position.longitudeE6).toDouble()
                    ) < clickToleranceDegrees
                }.mapNotNull { it.journeyParams }

                // One hit focuses the journey and shows it. Several hits open a chooser. No hit
                // closes the flyout and clears the selected journey.
                if (params.size == 1) {
                    eventsHandler.focusJourney(params.first())
                    viewModel.showJourney(params.first().journey.journey)
                } else if (params.size > 1) {
                    // A cancelable list dialog shows each journey's product icon and name.
                    // JourneyChoiceListener gets the params list to map the chosen row back.
                    val builder = AlertDialog.Builder(handlerContext)
                    val items = LinkedList<HashMap<String, String>>()
                    for (param in params) {
                        val product = param.journey.journey.product
                        val item = HashMap<String, String>()
                        // SimpleAdapter binds strings, so the drawable id is stored as text. For
                        // an ImageView, SimpleAdapter sets the image from a numeric string as a
                        // resource id.
                        item["img"] = "" + ProductResourceProvider(handlerContext, product).getDrawableResourceId()
                        item["txt"] = "" + product.name
                        items.add(item)
                    }
                    builder.setAdapter(
                        SimpleAdapter(
                            eventsHandler.context,
                            items,
                            R.layout.haf_livemap_trainchoose_list_item,
                            arrayOf("img", "txt"),
                            intArrayOf(
                                R.id.livemap_trainchoose_list_icon,
                                R.id.livemap_trainchoose_list_text
                            )
                        ),
                        JourneyChoiceListener(params, eventsHandler)
                    )
                        .setCancelable(true)
                        .create()
                        .show()
                } else {
                    eventsHandler.viewModel.showFlyout(null)
                    viewModel.selectedJourneyId.updateValue(null)
                }

            } else {
                // Without multi-train clicks, the tapped journey is focused only when it has
                // marker params. Otherwise the flyout is closed and the selected journey is
                // cleared.
                val selectedJourneyId: String?
                if (matchingJourney != null && nearbyJourneyParams != null) {
                    eventsHandler.focusJourney(nearbyJourneyParams)
                    selectedJourneyId = matchingJourney.journey.handle?.data
                } else {
                    eventsHandler.viewModel.showFlyout(null)
                    selectedJourneyId = null
                }
                viewModel.selectedJourneyId.updateValue(selectedJourneyId)
            }
            // Markers are updated after every journey click, whichever branch ran.
            eventsHandler.updateMarkers()

        } else if (event is MapClickEvent) {
            val eventsHandler = mapEventsHandler
            // Only short clicks act here. They end journey selection and following.
            if (!event.isLong) {
                val viewModel = eventsHandler.viewModel
                viewModel.selectedJourneyId.updateValue(null)
                viewModel.followingJourney.updateValue(false)
                // Only an explicit false clears the selection and closes the flyout; a null value
                // keeps both.
                if (viewModel.keepSelectionOnMapClick.value == false) {
                    eventsHandler.viewModel.select(null)
                    eventsHandler.viewModel.showFlyout(null)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Map content starts and stops together with the fragment.
        mapContent.start()
    }

    override fun onStop() {
        super.onStop()
        mapContent.stop()
    }

    /**
     * Takes the map fragment out of the child fragment manager when state is saved;
     * bindMapFragment puts it back later. commitAllowingStateLoss avoids the exception commit
     * throws once state has been saved.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val mapTransaction = childFragmentManager.beginTransaction()
        mapTransaction.remove(mapComponent.mapFragment)
        mapTransaction.commitAllowingStateLoss()
    }

    /**
     * Final. When the app bar is hidden, the map content and the loading indicator get a top
     * margin equal to the status bar inset, so neither sits under the status bar.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (hidesAppBarOnShow()) {
            val statusBarHeight = ViewUtils.getStatusBarTopInset(requireActivity())

            val map: View = mapContent
            val mapLp = map.layoutParams as ViewGroup.MarginLayoutParams
            mapLp.topMargin = statusBarHeight
            map.layoutParams = mapLp

            val loading = notificationView
            val lp = loading.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = statusBarHeight
            loading.layoutParams = lp
        }
    }

    /**
     * Creates the scan launcher, sets up the first map configuration, and registers the back
     * handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        locationScanRequest = this.wrapInCameraPermission(LocationScanContract()) { detectedLocation, replacedByDetectedLocation ->
            if (replacedByDetectedLocation) {
                val snackbar = SnackbarUtils.createSnackbar(viewScreen, R.string.haf_permission_location_snackbar, Snackbar.LENGTH_LONG)
                snackbar.setAction(R.string.haf_settings_missing_permission_camera, PermissionSettingsClickListener())
                snackbar.show()
            } else {
                mapViewModel.select(detectedLocation, zoomToLocation = true)
            }
        }

        // Only while mapComponent is not yet set: retainView is turned on, the map initialiser
        // runs, and the configuration is observed on the fragment's own lifecycle rather than the
        // view's.
        if (!::mapComponent.isInitialized) {
            retainView = true
            MapInitializer.getInstance().initialize()
            mapViewModel.mapConfiguration.observe(this, Observer(MapConfigurationObserver(this)))
        }

        // MapBackHandler receives this screen, so back presses can reach the screen's own
        // handling.
        registerBackHandler(MapBackHandler(this))
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        // Only the "mobilitymap", "livemap" and "trafficnews" keys track a screen view; other keys
        // track nothing.
        when (configKey) {
            "mobilitymap" -> {
                Webbug.trackScreen(activity, "mobilitymap-main")
            }
            "livemap" -> {
                Webbug.trackScreen(activity, "livemap-main")
            }
            "trafficnews" -> {
                Webbug.trackScreen(activity, "trafficnews-main")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener added in bindMapFragment, so a later bind does not leave a second
        // one registered.
        floorChooserListener?.let { listener ->
            floorChooser?.listeners?.remove(listener)
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Clears the screen's menu action by passing null to removeMenuAction.
        removeMenuAction(null)
    }

    /**
     * Permission results go only to the current flyout provider, and only if it implements
     * PermissionsResultListener.
     */
    override fun onPermissionsResult(result: Map<String, Boolean>) {
        (mapViewModel.flyoutStateCopy.value?.provider as? PermissionsResultListener)?.onPermissionsResult(result)
    }

    /**
     * A navigation icon config is returned only for the "mobilitymap" key while MobilityMap is the
     * current navigation action; otherwise null.
     */
    override fun getNavigationIconConfig(): NavigationIconConfig? =
        if (configKey == "mobilitymap" &&
            MobilityMap == FragmentNavigation.provideTalnolorViewNavigation(this).currentAction
        ) NavigationIconConfig(6) else null

    /**
     * Receives the map component's callbacks and passes them to the view model. Where a check
     * needs this screen, such as flyout clickability or long-click support, it is done here first.
     */
    @StabilityInferred(parameters = 0)
    class EventCallback(val mapScreen: MapScreen, val viewModel: MapViewModel) : MapEventCallback {

        override fun onCameraChange(event: CameraEvent) {
            viewModel.onCameraChange(event)
        }

        override fun onJourneyClicked(event: JourneyGeoEvent) {
            viewModel.onGeoEvent(event)
        }

        override fun onLocationClicked(event: LocationGeoEvent) {
            viewModel.onGeoEvent(event)
        }

        /**
         * The click is swallowed when an open flyout's provider says the map is not clickable.
         * With no flyout, the state is null, which is not CLOSED, but the provider is also null,
         * so the click passes through.
         */
        override fun onMapClicked(event: GeoEvent) {
            val screen = mapScreen
            if (screen.flyout?.currentState() != Flyout.FlyoutState.CLOSED) {
                val provider = screen.flyout?.currentProvider()
                if (provider != null && !provider.isMapClickable()) {
                    return
                }
            }
            viewModel.onGeoEvent(event)
        }

        override fun onMapGeometryClicked(mapGeometry: MapGeometry) {
            val url = mapGeometry.url
            // Only geometries with a non-blank URL or an icon get a flyout; other geometries are
            // ignored.
            if (!url.isNullOrBlank() || mapGeometry.iconResName != null) {
                val context = mapScreen.requireContext()
                viewModel.showFlyout(MapGeometryFlyoutProvider(context, mapGeometry))
            }
        }

        override fun onMapLongClicked(event: GeoEvent) {
            val screen = mapScreen
            // Long clicks do nothing unless the configuration enables them. Otherwise the picker
            // is turned off and a lookup runs without snapping; longClickPending makes later
            // snapping requests wait for it.
            if (!screen.configuration.isLongClickEnabled) {
                return
            }
            Webbug.trackEvent("map-location-selected", Webbug.Property("type", "coordinate"))
            viewModel.locationPickerActive.updateValue(false)
            screen.longClickPending = true
            screen.requestLocationAt(event.geoPoint, false)
        }

        /**
         * Binds everything that needs a ready map: the data collection task and the ready observer
         * on the map fragment's lifecycle, the indoor and style observers, the marker controller,
         * mobility map data, overlay layers and every geometry source. Apart from those first two,
         * all of these are tied to the screen's view lifecycle.
         */
        override fun onMapReady() {
            val screen = mapScreen
            // The !! makes this throw if the map fragment has no lifecycle.
            val lifecycle = screen.mapComponent.mapFragment.lifecycle!!
            lifecycle.coroutineScope.launch(block = MapDataCollectTask(lifecycle, screen, null))
            lifecycle.addObserver(MapReadyLifecycleObserver(screen))
            screen.mapViewModel.showIndoorMap.observe(screen.viewLifecycleOwner, Observer(IndoorMapObserver(screen)))
            screen.mapViewModel.mapStyle.observe(screen.viewLifecycleOwner, Observer(MapStyleObserver(screen)))
            val markerController = LocationMarkerController(
                screen.requireContext(),
                screen.mapViewModel,
                LocationMarkerAddHandler(screen),
                LocationMarkerRemoveHandler(screen),
                LocationMarkerUpdateHandler(screen)
            )
            markerController.bind(screen.viewLifecycleOwner)
            // The mobility map's locations of the visible area (its quick selection's station and POI layers) go on the map as markers; MapDataRemover takes gone ones off.
            MobilityMapDataSource(screen.mapViewModel, screen.configuration).attach(screen.requireContext(), screen.viewLifecycleOwner,
                { added -> added.forEach { it.locations.forEach(screen.mapComponent::addMarker) } }, MapDataRemover(screen))
            screen.mapLayerController.bind(
                screen.requireContext(),
                screen.viewLifecycleOwner,
                OverlayShowHandler(screen),
                OverlayHideHandler(screen)
            )
            for (source in screen.mapGeometrySources) {
                source.bind(
                    screen.requireContext(),
                    screen.viewLifecycleOwner,
                    GeometryShowHandler(screen),
                    GeometryHideHandler(screen)
                )
            }
        }

        /**
         * A dragged marker's new position is looked up without snapping, so the lookup runs even
         * while a long-click lookup is pending.
         */
        override fun onMarkerDragged(marker: MapMarker?, position: GeoEvent) {
            mapScreen.requestLocationAt(position.geoPoint, false)
        }
    }
}
