/*
 * Holds a map screen's state for its views: settings and derived flags as LiveData and StateFlow,
 * one-shot requests as LiveData of Event, and methods that screens and the map call to change
 * them. Objects put on the map with addToMapAsync, updateMap and removeFromMap are kept as a set
 * of origins, and mapContent and mapDataState turn that set into MapData through createMapData
 * whenever it changes. The map configuration is loaded once off the main thread. Its observer
 * seeds the quick selection and live map state, the map mode and the bounding boxes, and most show
 * and visible flags are mapped from it. Zoom requests pass through zoom(builder), which checks
 * them against the maximum bounding box, and timestamps of zooms and camera moves decide what
 * getCurrentZoomBuilder reports. The companion builds instances in named view model stores, so
 * screens that resolve to the same scope share one instance, and onCleared removes the two forever
 * observers registered during construction.
 */
package de.talnolor.map.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.collection.ArraySet
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.dataflow.fragmentScopeKey as defaultScopeName
import de.talnolor.app.dataflow.scopedViewModelStore as viewModelStoreFor
import de.talnolor.data.ConSection
import de.talnolor.data.Connection
import de.talnolor.data.DataView
import de.talnolor.data.GeoPoint
import de.talnolor.data.GeoRect
import de.talnolor.data.Journey
import de.talnolor.data.Location
import de.talnolor.data.MatchingJourney
import de.talnolor.data.history.SmartLocation
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.MapLine
import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.maps.component.BearingUpdateMode
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.data.MapData
import de.talnolor.maps.events.CameraEvent
import de.talnolor.maps.events.GeoEvent
import de.talnolor.maps.flyout.FlyoutContentProvider
import de.talnolor.data.MapGeometry
import de.talnolor.maps.pojo.BaseHaitiLayer
import de.talnolor.maps.pojo.HaitiLayer
import de.talnolor.maps.pojo.LiveMapProduct
import de.talnolor.maps.pojo.MapMode
import de.talnolor.maps.pojo.QuickSelectionGroup
import de.talnolor.maps.pojo.QuickSelectionItem
import de.talnolor.maps.utils.getGeoRect
import de.talnolor.proguard.Keep
import de.talnolor.utils.ExtendedGestureDetector
import de.talnolor.utils.GeoUtils
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.viewmodel.BundledAndroidViewModel
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory
import app.core.ConnectionFocusState
import app.core.MarkerIcon
import app.core.EventsResult
import app.core.MapEventSource
import app.core.AnimatorPair
import app.core.LocationViewModelState
import app.core.TransitionOptions
import app.core.loadEvents
import de.talnolor.data.MyCalendar
import app.core.FlyoutRequest
import app.core.FlyoutState
import app.core.JourneyFocus
import app.core.LiveMapState
import app.core.LocationSelection
import app.core.MapContent
import app.core.MapDataState
import app.core.PendingItem as MapDataOrigin
import app.core.MapDataUpdate
import app.core.MapDecoration
import app.core.MapEventBus
import app.core.MapModeSelection
import app.core.MapModeOverlays
import app.core.MapModeSettings
import app.core.MapStateCache
import app.core.MapStatus
import app.core.MapTransition
import app.core.MobilityMapState
import app.core.MobilityMapState as QuickSelectionState
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Many public members are further names for one and the same LiveData or StateFlow object
 * (mobilityMapState, quickSelectionCopy, mapState and quickSelectionLiveData are all
 * _quickSelectionState), so a write through any of them reaches the observers of all the others.
 * Properties and init blocks run top to bottom at construction, which is why each forever observer
 * is declared before the init block that registers it.
 */
@Keep
class MapViewModel(application: Application, arguments: Bundle) : BundledAndroidViewModel(application, arguments) {

    /** Receives changes of location markers on the map. */
    interface MapLocationListener {
        fun onLocationSelected(location: Location)
        fun onLocationRemoved(location: Location)
        fun onLocationMoved(location: Location, tag: Int)
    }

    var mapOffset = 0
    /**
     * Set by zoomToCurrentPosition when no bounding box is known yet; onCameraChange clears it and
     * retries the zoom once boundingBox has a value.
     */
    var centerPending = false
    /**
     * setMapMode compares a non-system mode's id with the mode held here and posts no new
     * selection when they match.
     */
    var activeMapModeSettings: MapModeSettings? = null
    var mapReady = false
    /** The flyout shown when no other is (e.g. the map planner's request header). */
    var defaultFlyout: FlyoutRequest? = null
    var locationListener: MapLocationListener? = null
    var secondaryLocationListener: MapLocationListener? = null

    /**
     * Backs quickSelectionGroups, quickSelectionState and the mobilityMapState aliases further
     * down. It is seeded by the configuration observer and changed by copy in setMapMode and
     * setQuickSelectionItemEnabled.
     */
    private val _quickSelectionState = MutableLiveData<QuickSelectionState?>()
    /**
     * A null state yields an empty list. distinctUntilChanged passes a list on only when it
     * differs by equals, so setMapMode, which copies the state with only a new currentMode,
     * doesn't make updateLayers run again.
     */
    val quickSelectionGroups: LiveData<List<QuickSelectionGroup>> =
        _quickSelectionState.map { it?.featureGroups.orEmpty() }.distinctUntilChanged()
    /**
     * Rebuilds the layer map each time the feature groups change.
     */
    private val quickSelectionObserver = Observer<List<QuickSelectionGroup>> { updateLayers() }

    init {
        // Registered forever, with no lifecycle owner, so removeObserver in onCleared is needed.
        // It doesn't fire here because _quickSelectionState has no value yet.
        quickSelectionGroups.observeForever(quickSelectionObserver)
    }

    /**
     * Missing argument means "default"; "preview" makes previewMode true, and "mobilitymap" or
     * "livemap" pick a shared scope in getScope.
     */
    val configName: String = arguments.getString(ARG_CONFIG_NAME, "default")
    val zoomInitiallyOnCurrentPosition: Boolean = arguments.getBoolean(ARG_HAS_INIT_ZOOM, true)
    val detailedFlyout: Boolean = arguments.getBoolean(ARG_DETAILED_FLYOUT, true)
    val simpleFlyoutButtonMask: Int = arguments.getInt(ARG_SIMPLE_FLYOUT_BUTTON_MASK, 0)
    private val _mapStatus = MutableLiveData<MapStatus>()
    private val _selection = MutableLiveData<LocationSelection?>()
    /**
     * -1 means no quick selection item is selected; quickSelectionExpanded is true only for an
     * index of 0 or more.
     */
    private val _selectedQuickSelectionIndex = MutableLiveData(-1)
    /**
     * updateLayers adds each of these under its own id, with the id as its only key, whether or
     * not the mobility map is enabled. Changing the set alone doesn't trigger updateLayers.
     */
    val additionalHaitiLayers = ArraySet<HaitiLayer>()
    private val mapEventBus = MapEventBus()
    val mapEvents = mapEventBus.events
    internal val _serviceAreas = MutableStateFlow<List<Any>>(emptyList())
    val serviceAreas: StateFlow<List<Any>> = _serviceAreas
    /**
     * Keyed by a haiti layer id; each value pairs the set of layer keys to show with the layer
     * itself. Only updateLayers writes it.
     */
    private val _haitiLayers = MutableStateFlow<Map<String, Pair<HashSet<String>, BaseHaitiLayer>>>(emptyMap())
    private val _dataView = MutableLiveData<DataView>()
    private val _showMapStatus = MutableLiveData(true)
    private val _mapPadding = MutableLiveData(Rect())
    /**
     * Insertion order is kept, because Kotlin's Set plus and toSet build linked sets, so the last
     * element is the object added most recently. Removal and replacement match origins by
     * equality.
     */
    private val _mapDataObjects = MutableStateFlow<Set<MapDataOrigin>>(emptySet())
    val mapDataObjects: StateFlow<Set<MapDataOrigin>> = _mapDataObjects
    private val _zoomEvent = MutableLiveData<Event<ZoomPositionBuilder>>()
    /**
     * Milliseconds of the last zoom request, compared with lastCameraTime in
     * getCurrentZoomBuilder.
     */
    val lastZoomTime = AtomicLong()
    private val _cameraEvent = MutableLiveData<Event<CameraEvent>>()
    val lastCameraTime = AtomicLong()
    private val _geoEvent = MutableLiveData<Event<GeoEvent>>()
    private val _geoEventEnabled = MutableLiveData<Boolean>()
    private val _resetEvent = MutableLiveData<Event<Unit>>()
    private val _messageText = MutableLiveData<String>()
    private val _closeFlyoutEvent = MutableLiveData<Event<Unit>>()
    private val _clearEvent = MutableLiveData<Event<Unit>>()
    private val _refreshEvent = MutableLiveData<Event<Unit>>()
    private val _expandEvent = MutableLiveData<Event<Unit>>()
    private val _journeyEvent = MutableLiveData<Event<Journey>>()
    private val _messageEvent = MutableLiveData<Event<Unit>>()
    private val _locateEvent = MutableLiveData<Event<Unit>>()
    private val _viewEvent = MutableLiveData<Event<View>>()
    private val _collapseEvent = MutableLiveData<Event<Unit>>()
    /**
     * Read once from the main configuration under this key, true when the key is absent.
     */
    private val _expandingMapWithCrosshair =
        MutableLiveData(MainConfig.instance.getBoolean("EXPANDING_MAP_WITH_CROSSHAIR", true))
    private val _showMapControls = MutableLiveData(true)
    private val _bearingUpdateMode = MutableLiveData<BearingUpdateMode>()
    /**
     * Held as a mutable list; decorations hands observers a copy made by toList.
     */
    private val _decorations = MutableLiveData<List<MapDecoration>>(ArrayList())
    private val _followPosition = MutableLiveData<Boolean>()
    val nearbyJourneyEvent = MutableLiveData<Event<NearbyJourneyParams>>()
    private val _mapModeSelection = MutableLiveData<MapModeSelection>()
    private val _mapModeEvent = MutableLiveData<Event<Unit>>()
    /**
     * The limit checked by zoom(builder) for single-point requests; set with boundingBox in
     * setMapMode.
     */
    private val _boundingBoxMax = MutableLiveData<GeoRect?>()
    private val _boundingBox = MutableLiveData<GeoRect?>()
    private val _visibleBounds = MutableLiveData<GeoRect>()
    /**
     * Set true by an animated zoom to map data and false by setFocusedJourney; journeyFocus
     * reports it as its zoomed flag.
     */
    val mapDataZoomed = MutableLiveData<Boolean>()
    private val _showLiveMap = MutableLiveData(false)
    private val _matchingJourneys = MutableLiveData<Map<String, MatchingJourney>>(emptyMap())
    private val _selectedJourneyHandle = MutableLiveData<String?>()
    private val _layerSwitcherOpen = MutableLiveData(false)
    private val _zoomLevel = MutableLiveData<Float>()
    private val _filterActive = MutableLiveData(false)

    /**
     * replay = 1 keeps a hint emitted before any collector exists, so it is still shown once one
     * starts collecting.
     */
    private val _hintFlowNotification = MutableSharedFlow<CharSequence>(replay = 1)

    // Each hint is shown only once, so the replayed value is dropped after delivery
    @OptIn(ExperimentalCoroutinesApi::class)
    val hintFlowNotification: Flow<CharSequence> =
        _hintFlowNotification.onEach { _hintFlowNotification.resetReplayCache() }
    private val _liveMapState = MutableLiveData<LiveMapState?>()

    /**
     * The liveData builder runs only while the LiveData is observed; the forever observer
     * registered in the later init block starts the load at construction and keeps its result.
     */
    val mapConfiguration: LiveData<MapConfiguration> = liveData {
        emit(withContext(Dispatchers.IO) { MapConfigurationLoader(this@MapViewModel).load() })
    }
    val mapStateCache = MapStateCache()
    val showLocationButton: LiveData<Boolean> = mapConfiguration.map { it.isLocationButtonEnabled }
    val showZoomButtons: LiveData<Boolean> = mapConfiguration.map { it.isZoomButtonsEnabled }
    val showCompass: LiveData<Boolean> = mapConfiguration.map { it.isCompassEnabled }
    /**
     * && binds tighter than ||, so the switcher shows with the material switcher on and more than
     * one map mode, or whenever a network layer is configured. getMapModes reads
     * mapConfiguration.value, which already holds this configuration when the map function runs.
     */
    val showLayerSwitcher: LiveData<Boolean> = mapConfiguration.map { configuration ->
        configuration.isMaterialSwitcherEnabled && getMapModes().size > 1 || configuration.networkLayer != null
    }
    val showMapModeButton: LiveData<Boolean> = mapConfiguration.map { it.isMapModeButtonEnabled }
    val showScaleBar: LiveData<Boolean> = mapConfiguration.map { it.isScaleBarEnabled }
    val showLegend: LiveData<Boolean> = mapConfiguration.map { it.isLegendEnabled }
    val showSearchButton: LiveData<Boolean> = mapConfiguration.map { it.isSearchButtonEnabled }
    /**
     * Null while showMapStatus is false, whatever the status.
     */
    val mapStatus = multiMapLiveData(_mapStatus, _showMapStatus) { status, show -> if (show == true) status else null }
    val selectedQuickSelectionIndex: LiveData<Int> = _selectedQuickSelectionIndex
    val haitiLayers: StateFlow<Map<String, Pair<HashSet<String>, BaseHaitiLayer>>> = _haitiLayers
    val selection: LiveData<LocationSelection?> = _selection
    val dataView: LiveData<DataView> = _dataView
    val mapPadding: LiveData<Rect> = _mapPadding
    val showMapStatus: LiveData<Boolean> = _showMapStatus
    val zoomEvent: LiveData<Event<ZoomPositionBuilder>> = _zoomEvent
    val cameraEvent: LiveData<Event<CameraEvent>> = _cameraEvent
    val geoEvent: LiveData<Event<GeoEvent>> = _geoEvent
    val geoEventEnabled: LiveData<Boolean> = _geoEventEnabled
    val resetEvent: LiveData<Event<Unit>> = _resetEvent
    val messageText: LiveData<String> = _messageText
    val closeFlyoutEvent: LiveData<Event<Unit>> = _closeFlyoutEvent
    val clearEvent: LiveData<Event<Unit>> = _clearEvent
    val refreshEvent: LiveData<Event<Unit>> = _refreshEvent
    val expandEvent: LiveData<Event<Unit>> = _expandEvent
    val journeyEvent: LiveData<Event<Journey>> = _journeyEvent
    val messageEvent: LiveData<Event<Unit>> = _messageEvent
    val locateEvent: LiveData<Event<Unit>> = _locateEvent
    val viewEvent: LiveData<Event<View>> = _viewEvent
    val collapseEvent: LiveData<Event<Unit>> = _collapseEvent
    val expandingMapWithCrosshair: LiveData<Boolean> = _expandingMapWithCrosshair
    val showMapControls: LiveData<Boolean> = _showMapControls
    val bearingUpdateMode: LiveData<BearingUpdateMode> = _bearingUpdateMode
    val decorations: LiveData<List<MapDecoration>> = _decorations.map { it.toList() }
    val followPosition: MutableLiveData<Boolean> = _followPosition
    val mapModeEvent: LiveData<Event<Unit>> = _mapModeEvent
    val mapModeSelection: LiveData<MapModeSelection> = _mapModeSelection
    val boundingBoxMax: LiveData<GeoRect?> = _boundingBoxMax
    val boundingBox: LiveData<GeoRect?> = _boundingBox
    val visibleBounds: LiveData<GeoRect> = _visibleBounds
    val quickSelectionState: LiveData<QuickSelectionState?> = _quickSelectionState
    /**
     * A selected index alone isn't enough: the quick selection state must exist too. Index -1 or a
     * null state gives false.
     */
    val quickSelectionExpanded = multiMapLiveData(selectedQuickSelectionIndex, quickSelectionState) { index, state ->
        state != null && index != null && index >= 0
    }
    val liveMapState: LiveData<LiveMapState?> = _liveMapState
    val showLiveMap: LiveData<Boolean> = _showLiveMap
    val matchingJourneys: LiveData<Map<String, MatchingJourney>> = _matchingJourneys
    val selectedJourneyHandle: LiveData<String?> = _selectedJourneyHandle
    val layerSwitcherOpen: LiveData<Boolean> = _layerSwitcherOpen
    val zoomLevel: LiveData<Float> = _zoomLevel
    val filterActive: LiveData<Boolean> = _filterActive
    /**
     * Every change of the origin set rebuilds MapData for all origins, in set order, and drops
     * those createMapData can't show. The flow is collected only while the LiveData has observers.
     */
    val mapContent: LiveData<MapContent> =
        mapDataObjects.map { origins -> MapContent(origins.mapNotNull { createMapData(it) }) }.asLiveData()
    /**
     * Only the last origin counts. For a set {A, B} after adding B, the state is B's map data
     * paired with B, or null when B's data can't be shown.
     */
    private val mapDataState: LiveData<MapDataState?> =
        mapDataObjects.map { origins -> origins.lastOrNull()?.let { origin -> createMapData(origin)?.let { MapDataState(it, origin) } } }.asLiveData()
    /**
     * A new configuration resets this to false, and only the next content emission sets it true.
     * With content first and configuration second, it stays false until the content changes again.
     */
    val mapContentReady: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(mapConfiguration) { value = false }
        addSource(mapContent) { value = mapConfiguration.value != null && it != null }
    }
    /**
     * Recomputed on each camera event as well; the event itself is ignored, so observers get the
     * same focus again after each camera move.
     */
    val journeyFocus = multiMapLiveData(cameraEvent, selectedJourneyHandle, mapDataZoomed) { _, handle, zoomed ->
        JourneyFocus(handle, zoomed == true)
    }

    // Keeps the current flyout when null is set and ignores updates showing the same flyout
    private val _flyout: MutableLiveData<FlyoutState?> = object : MutableLiveData<FlyoutState?>() {
        override fun setValue(value: FlyoutState?) {
            // A null value becomes the default flyout, expanded unless its own expand flag says
            // false, or stays null when there is no default.
            val state = value ?: defaultFlyout?.let { FlyoutState(it.provider, it.expand ?: true, null) }
            // Compares the flyout provider only, so a second state with the same provider but
            // another expanded flag is dropped.
            if (state?.flyout != this.value?.flyout) {
                super.setValue(state)
            }
        }
    }
    val flyout: LiveData<FlyoutState?> = _flyout
    private val _connectionFocus = MutableLiveData<ConnectionFocusState>()
    val connectionFocus: LiveData<ConnectionFocusState> = _connectionFocus
    private val _centerEvent = MutableLiveData<Event<Unit>>()
    val centerEvent: LiveData<Event<Unit>> = _centerEvent
    private val _layerEvent = MutableLiveData<Event<Unit>>()
    val layerEvent: LiveData<Event<Unit>> = _layerEvent
    private val _dismissEvent = MutableLiveData<Event<Unit>>()
    val dismissEvent: LiveData<Event<Unit>> = _dismissEvent
    private val _crosshairPoint = MutableLiveData<GeoPoint?>()
    val crosshairPoint: LiveData<GeoPoint?> = _crosshairPoint
    private val _crosshairPointUpdate = MutableLiveData<Event<GeoPoint?>>()
    /** One event for each crosshair point set, null included. */
    val crosshairPointUpdate: LiveData<Event<GeoPoint?>> = _crosshairPointUpdate
    private val _mapExpanded = MutableLiveData(false)
    val mapExpanded: LiveData<Boolean> = _mapExpanded
    private val _crosshairEnabled = MutableLiveData(true)
    val crosshairEnabled: LiveData<Boolean> = _crosshairEnabled
    private val _gestureEvent = MutableLiveData<Event<Boolean>>()
    val gestureEvent: LiveData<Event<Boolean>> = _gestureEvent
    private val _gestureDetector = MutableLiveData<ExtendedGestureDetector?>()
    val gestureDetector: LiveData<ExtendedGestureDetector?> = _gestureDetector
    /**
     * The crosshair shows only with it configured, enabled and the map not expanded. An unset
     * expanded value counts as collapsed, and before the configuration loads crosshairConfigured
     * has no value, so the result is false.
     */
    val crosshairVisible: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val crosshairConfigured = mapConfiguration.map { it.isCrosshairEnabled }
        val update: () -> Unit = {
            value = crosshairConfigured.value == true && crosshairEnabled.value == true && mapExpanded.value != true
        }
        addSource(crosshairConfigured) { update() }
        addSource(crosshairEnabled) { update() }
        addSource(mapExpanded) { update() }
    }
    /**
     * Unlike the crosshair, the center button stays visible while the map is expanded.
     */
    val centerButtonVisible: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val centerButtonConfigured = mapConfiguration.map { it.isCenterButtonEnabled }
        val update: () -> Unit = {
            value = centerButtonConfigured.value == true && crosshairEnabled.value == true
        }
        addSource(centerButtonConfigured) { update() }
        addSource(crosshairEnabled) { update() }
    }
    private val _progressVisible = MutableLiveData(false)

    // Short flickers of the progress state are filtered out
    @OptIn(FlowPreview::class)
    val progressVisible: LiveData<Boolean> = _progressVisible.asFlow().debounce(50L).asLiveData()

    /**
     * The branches are tried in order, so a value matching several types takes the first. MapData
     * passes through unchanged, and any other type gives null, which mapContent drops and
     * addToMapAsync returns.
     */
    private suspend fun createMapData(origin: MapDataOrigin): MapData? {
        val data = origin.data
        return when (data) {
            is SmartLocation -> MapData.fromLocation(getApplication<Application>(), data, LocationParamsType.NORMAL)
            is EventsResult -> MapData.forEvents(getApplication<Application>(), data)
            is Connection -> MapData.fromConnection(getApplication<Application>(), data, true, true)
            is Journey -> MapData.fromJourney(getApplication<Application>(), data, origin.styling.highlight)
            is Location -> MapData.forLocation(getApplication<Application>(), data, origin.styling.locationParamsType)
            is MapData -> data
            else -> null
        }
    }

    /**
     * A one-point request, so zoom(builder) checks the point against the maximum bounding box.
     */
    fun zoom(location: Location, zoomValue: Float = ZoomPositionBuilder.DEFAULT_ZOOM_LEVEL, animated: Boolean = false) {
        zoom(ZoomPositionBuilder().setBoundsValue(location.geoPoint).setZoomValue(zoomValue).setIsAnimated(animated))
    }

    /**
     * A single point outside boundingBoxMax gets a hint message and no zoom, while two or more
     * points are sent without that check. With no bounds, only a builder that asks for the current
     * position is sent, after the bounding box is applied. Any other empty request does nothing.
     */
    fun zoom(builder: ZoomPositionBuilder) {
        val bounds = builder.bounds
        if (bounds.isNotEmpty()) {
            // In this branch bounds isn't empty, so size <= 1 means exactly one point.
            if (bounds.size <= 1 && !GeoUtils.isPointInRect(bounds[0], boundingBoxMax.value)) {
                postMessage(R.string.haf_map_notification_position_outside)
            } else {
                _zoomEvent.sendEvent(builder)
                // Recorded after the event so getCurrentZoomBuilder sees this zoom as newer than
                // earlier camera events.
                lastZoomTime.set(System.currentTimeMillis())
            }
        } else if (builder.zoomCurrentPosition()) {
            // Replaces the bounds with the bounding box's points and padding 0 when a box is
            // known.
            applyBoundingBox(builder)
            _zoomEvent.sendEvent(builder)
            lastZoomTime.set(System.currentTimeMillis())
        }
    }

    fun zoomToMapData(mapData: MapData, animated: Boolean) {
        zoom(mapData, animated)
    }

    /**
     * Collects the points of every MapLine and every located marker. With one point, or none, the
     * default zoom level is used; with more, the zoom value is null. A single marker is subject to
     * the outside check in zoom(builder), and no points at all leave a builder with empty bounds.
     */
    fun zoom(mapData: MapData, animated: Boolean = true, padding: Int? = null) {
        val points = ArrayList<GeoPoint>()
        if (animated) {
            // Marked before zooming, and only for animated zooms, so journeyFocus can tell a
            // user-driven fit.
            mapDataZoomed.updateValue(true)
        }
        for (line in mapData.mapShapes.filterIsInstance<MapLine>()) {
            points.addAll(line.lineAsList)
        }
        for (params in mapData.locations) {
            params.location.geoPoint?.let { points.add(it) }
        }
        val builder = ZoomPositionBuilder()
            .setZoomValue(if (points.size > 1) null else ZoomPositionBuilder.DEFAULT_ZOOM_LEVEL)
            .setIsAnimated(animated)
        zoom(builder.setBoundsValue(*points.toTypedArray()).setPadding(padding))
    }

    /**
     * The bounding box stands in for the current position. Without one yet, the request waits in
     * centerPending for the first camera event after the box is set.
     */
    fun zoomToCurrentPosition() {
        val builder = ZoomPositionBuilder()
        applyBoundingBox(builder)
        if (builder.bounds.isNotEmpty()) {
            zoom(builder)
        } else {
            centerPending = true
        }
    }

    /** Adds the data to the map; the result is the map data shown for it (null for data the map can't show). */
    fun addToMapAsync(mapDataOrigin: Any, styling: MapTransition = MapTransition()): Deferred<MapData?> =
        viewModelScope.async {
            // Adding an origin equal to one already in the set leaves the set unchanged.
            val origin = MapDataOrigin(mapDataOrigin, styling)
            _mapDataObjects.update { it + origin }
            // Built separately from the copy mapContent builds for the same origin.
            createMapData(origin)
        }

    /**
     * Observers of dismissEvent get the request before the selection and flyout are cleared.
     */
    fun dismiss() {
        _dismissEvent.sendEvent()
        clearSelection()
    }

    /**
     * Items are matched by equality, so every equal item in every group gets the new flag; a null
     * item matches none. A changed group whose button modifies settings takes allItemsEnabled from
     * the updated group as its own flag, and other groups keep theirs. With no state the new value
     * is null.
     */
    fun setQuickSelectionItemEnabled(item: QuickSelectionItem?, enabled: Boolean) {
        val value = _quickSelectionState.value
        _quickSelectionState.updateValue(value?.copy(featureGroups = _quickSelectionState.value?.featureGroups?.map { group ->
            if (group.quickSelectionItem.indexOf(item) >= 0) {
                val updated = group.copy(quickSelectionItem = group.quickSelectionItem.map {
                    if (it == item) it.copy(enabled = enabled) else it
                })
                updated.copy(enabled = if (group.buttonModifiesSettings) updated.allItemsEnabled else updated.enabled)
            } else {
                group
            }
        } ?: emptyList()))
    }

    fun updateQuickSelectionItem(item: QuickSelectionItem?, enabled: Boolean) = setQuickSelectionItemEnabled(item, enabled)

    fun updateLiveMapProduct(product: LiveMapProduct, enabled: Boolean) = setLiveMapProductEnabled(product, enabled)

    /**
     * Products are matched by equality, and all others keep their flag. With no live map state the
     * new value is null.
     */
    fun setLiveMapProductEnabled(product: LiveMapProduct, enabled: Boolean) {
        val value = _liveMapState.value
        _liveMapState.updateValue(value?.copy(products = _liveMapState.value?.products?.map {
            if (it == product) it.copy(enabled = enabled) else it
        } ?: emptyList()))
    }

    /**
     * Each call returns a new LiveData with its own collection of the origin set.
     */
    fun getMapDataUpdates(): LiveData<MapDataUpdate> = mapDataObjects.map { MapDataUpdate(it) }.asLiveData()

    /**
     * Empty until the configuration has loaded.
     */
    fun getMapModes(): List<MapMode> = mapConfiguration.value?.mapModes ?: emptyList()

    /**
     * The newer of the last camera event and the last zoom request wins. With a zoom at 1000 ms
     * and a camera event at 1200 ms, the camera event comes back as a builder marked as a bounding
     * box recreation; equal times pick the zoom. peek leaves both events unconsumed.
     */
    fun getCurrentZoomBuilder(): ZoomPositionBuilder? =
        if (lastCameraTime.get() > lastZoomTime.get()) {
            _cameraEvent.value?.peek()?.toZoomPositionBuilder()?.setIsBoundingBoxRecreation(true)
        } else {
            _zoomEvent.value?.peek()
        }

    /**
     * Setting the flyout to null brings back the default flyout, if one is set.
     */
    fun clearSelection() {
        select(null)
        _flyout.updateValue(null)
    }

    /**
     * The text is resolved from the application's resources, so the hint doesn't depend on a
     * screen's context.
     */
    fun postMessage(@StringRes resId: Int) {
        viewModelScope.launch {
            _hintFlowNotification.emit(getApplication<Application>().getString(resId))
        }
    }

    /**
     * Only an origin equal to one built from this data and styling is removed, so pass the styling
     * used when adding.
     */
    fun removeFromMap(mapDataOrigin: Any?, styling: MapTransition = MapTransition()): Deferred<Unit> =
        viewModelScope.async {
            _mapDataObjects.update { it - MapDataOrigin(mapDataOrigin, styling) }
        }

    fun selectLocation(location: Location?, animated: Boolean) {
        select(location, animated)
    }

    /**
     * The event goes out on every call, so a repeated point still reaches crosshairPointUpdate
     * observers.
     */
    fun setCrosshairPoint(point: GeoPoint?) {
        _crosshairPoint.updateValue(point)
        _crosshairPointUpdate.sendEvent(point)
    }

    /** The focused connection section, as a flyout clears it (null) when it closes. */
    @Suppress("UNCHECKED_CAST")
    val connectionState: MutableLiveData<ConnectionFocusState?> get() = _connectionFocus as MutableLiveData<ConnectionFocusState?>

    /** The focused connection's route, as a follow animation walks it from 0 to 1. */
    val positionContext: RoutePosition
        get() = RoutePosition(connectionFocus.value?.connection?.sections?.flatMap { it.gisData.allPoints } ?: emptyList())

    /** Asks the flyout to collapse so the map section shows. */
    val sectionEvent: MutableLiveData<Event<Unit>> get() = _collapseEvent

    /**
     * The same object as _bearingUpdateMode, exposed for writing.
     */
    val bearingMode: MutableLiveData<BearingUpdateMode> get() = _bearingUpdateMode

    /** The app's marker of the user's position in place of the map's own dot; null keeps the map's. */
    val mapDataSource = MutableLiveData<MarkerIcon?>()

    /**
     * Both observers were registered with observeForever, so no lifecycle removes them.
     */
    override fun onCleared() {
        super.onCleared()
        quickSelectionGroups.removeObserver(quickSelectionObserver)
        mapConfiguration.removeObserver(configurationObserver)
    }

    /**
     * Clears the zoomed flag before the handle changes, so journeyFocus reports the new journey as
     * not yet zoomed to.
     */
    fun setFocusedJourney(journey: Journey?) {
        mapDataZoomed.updateValue(false)
        _selectedJourneyHandle.updateValue(journey?.handle?.data)
    }

    /**
     * Without a bounding box the builder is left as it was.
     */
    fun applyBoundingBox(builder: ZoomPositionBuilder) {
        val box = boundingBox.value
        if (box != null) {
            builder.setBoundsValue(*box.toArray()).setPadding(0)
        }
    }

    /**
     * The animators of an expanding map: each pair moves the views above the map out of the way
     * and back in when the map expands and collapses.
     */
    val quickSelectionGroupsState = MutableLiveData<MutableList<AnimatorPair>>()

    // The input sheet of an expandable map (ExpandableMapScreen) and what it hands the map.
    /** Requests to expand or collapse the map. */
    val transitionEvent = MutableLiveData<Event<TransitionOptions>>()
    /** Whether the input sheet over the map is shown. */
    val showInput = MutableLiveData(false)
    /** Whether a tap on the expanded map picks the location at its center. */
    val switchSources = MutableLiveData(false)
    /** A location picked from the input's history, to show on the map. */
    val historySelection = MutableLiveData<Location?>()
    /** The location picked at the map's center; null while none is. */
    val locationResult = MutableLiveData<Location?>()
    /** A point of the map the user picked, to look up. */
    val selectedMarker = MutableLiveData<GeoPoint?>()
    val locationViewModelState = MutableLiveData<LocationViewModelState?>()
    /** A point of a shown track, with its index, to mark. */
    val selectedTrackPoint = MutableLiveData<Event<Pair<GeoPoint?, Int>?>?>()
    /** A location to select on the map; the current position (type 98) is resolved first. */
    val locationSelectionEvent = MutableLiveData<Event<Location>>()
    /** A view over the map whose height the map content keeps clear of. */
    val contentCenterView = MutableLiveData<View?>()
    /**
     * A read-only view of nearbyJourneyEvent.
     */
    val nearbyJourneyParams: LiveData<Event<NearbyJourneyParams>> get() = nearbyJourneyEvent
    /** Set once the user picked a location on the map. */
    var userSelected = false

    /**
     * The named argument resolves to the overload with zoomToLocation, which first closes the
     * current flyout.
     */
    fun showLocation(location: Location, animated: Boolean) = select(location, zoomToLocation = animated)

    /** The event group the events map shows (null: all events). */
    private var eventGroup: String? = null

    /** The events shown on the map, replaced by each [setDate]. */
    private var eventSource: MapEventSource? = null

    /**
     * Only the next setDate call uses the group; the events already shown stay.
     */
    fun setEventFilters(group: String?) {
        eventGroup = group
    }

    /** Loads the events of the date and shows those of the filtered group on the map. */
    fun setDate(context: Context, date: MyCalendar) {
        // A failed load returns null and leaves the shown events and eventSource as they were. The
        // new source replaces the old one on the map, and nothing is replaced on the first call,
        // while eventSource is still null.
        viewModelScope.launch {
            val result = loadEvents(context, date, eventGroup) ?: return@launch
            val source = MapEventSource(result, eventGroup)
            updateMap(eventSource, source)
            eventSource = source
        }
    }

    /** Shows or hides the crosshair (the center marker) on the map. */
    fun setCrosshairEnabled(enabled: Boolean) {
        // setValue must run on the main thread.
        _crosshairEnabled.value = enabled
    }

    fun setMapExpanded(expanded: Boolean) {
        _mapExpanded.updateValue(expanded)
    }

    private val _cameraLocked = MutableLiveData(false)
    /** True while an expanding map is collapsed: its camera stays where the request screen put it. */
    val cameraLocked: LiveData<Boolean> = _cameraLocked

    fun setCameraLocked(locked: Boolean) {
        _cameraLocked.updateValue(locked)
    }

    /** True while the map is a request screen's expanding map. */
    val expandingMapEnabled = MutableLiveData(false)

    /**
     * With no live map state the new value stays null.
     */
    fun setLiveMapExpanded(expanded: Boolean) {
        val value = _liveMapState.value
        _liveMapState.updateValue(value?.copy(expanded = expanded))
    }

    /**
     * Keeps the other three sides, 0 each while no padding is set, and hands observers a new Rect.
     */
    @Keep
    fun setMapPaddingTop(top: Int) {
        val left = _mapPadding.value?.left ?: 0
        val right = _mapPadding.value?.right ?: 0
        val bottom = _mapPadding.value?.bottom ?: 0
        _mapPadding.updateValue(Rect(left, top, right, bottom))
    }

    /**
     * The mode is stored in the quick selection state first. A non-system mode is posted with true
     * unless the active settings already hold its id, and a system map or satellite mode is posted
     * with false unless it is already selected. The bounding boxes then take the mode's own
     * values, falling back to the configuration's.
     */
    fun setMapMode(mode: MapMode) {
        val value = _quickSelectionState.value
        _quickSelectionState.updateValue(value?.copy(currentMode = mode))
        if (!mode.systemModeMap && !mode.systemModeSatellite) {
            if (mode.id != activeMapModeSettings?.mapMode?.id) {
                _mapModeSelection.updateValue(MapModeSelection(mode, true))
            }
        } else if (mode != _mapModeSelection.value?.mode) {
            _mapModeSelection.updateValue(MapModeSelection(mode, false))
        }
        _boundingBox.updateValue(getGeoRect(mode.boundingBox ?: mapConfiguration.value?.boundingBox))
        _boundingBoxMax.updateValue(getGeoRect(mode.boundingBoxMax ?: mapConfiguration.value?.boundingBoxMax))
    }

    /**
     * The selected item is enabled for an index of 0 or more and disabled for -1, before the index
     * is stored. Index -1 therefore disables the item and collapses the quick selection.
     */
    fun setSelectedQuickSelectionIndex(index: Int) {
        setQuickSelectionItemEnabled(_quickSelectionState.value?.selectedItem, index >= 0)
        _selectedQuickSelectionIndex.updateValue(index)
    }

    fun showConnectionSection(
        connection: Connection,
        focusedSection: ConSection,
        isFocused: Boolean,
        showFlyout: Boolean,
        canToggleFlyout: Boolean
    ) {
        _connectionFocus.updateValue(ConnectionFocusState(connection, focusedSection, isFocused, showFlyout, canToggleFlyout))
    }

    fun setProgressVisible(visible: Boolean) {
        _progressVisible.updateValue(visible)
    }

    /**
     * Returns without emitting until there is a quick selection state, a mobility configuration
     * and a zoom level, so nothing is emitted before the first camera event reports a zoom. Within
     * this class only the groups observer calls it, so a new zoom level or a change of
     * additionalHaitiLayers takes effect only at the next call.
     */
    fun updateLayers() {
        val state = quickSelectionState.value
        val mobilityMap = mapConfiguration.value?.mobilityMapConfiguration
        val currentZoom = zoomLevel.value
        if (state != null && mobilityMap != null && currentZoom != null) {
            val layers = HashMap<String, Pair<HashSet<String>, BaseHaitiLayer>>()
            // Items of groups that are enabled, or whose button modifies settings, count only with
            // both references set, a max zoom level above the current zoom (none means no limit)
            // and isItemEnabled true. For two items sharing haiti layer "poi" with keys "a" and
            // "b", max zoom 15 and zoom 12, the result is "poi" to {a, b}; at zoom 16 it
            // disappears.
            if (mobilityMap.enabled) {
                state.featureGroups
                    .filter { it.buttonModifiesSettings || it.enabled }
                    .flatMap { group -> group.quickSelectionItem.map { item -> item to group } }
                    .filter { (item, group) ->
                        item.layerRef != null && item.haitiRef != null &&
                            (item.haitiRef?.maxZoomlevel ?: Int.MAX_VALUE).toFloat() > currentZoom &&
                            group.isItemEnabled(item)
                    }
                    .forEach { (item, _) ->
                        val haitiRef = item.haitiRef
                        if (haitiRef != null) {
                            val entry = layers[haitiRef.id] ?: Pair(HashSet<String>(), haitiRef)
                            item.layerRef?.haitiKey?.let { entry.first.add(it) }
                            layers[haitiRef.id] = entry
                        }
                    }
            }
            // Extra layers are added even when the mobility map is disabled, each under its own
            // id.
            for (layer in additionalHaitiLayers) {
                val entry = layers.getOrPut(layer.id) { Pair(HashSet<String>(), layer) }
                entry.first.add(layer.id)
            }
            // A StateFlow drops a map equal to its current one, so an unchanged layer set reaches
            // no collector.
            viewModelScope.launch {
                _haitiLayers.emit(layers)
            }
        }
    }

    /** The map data of the object put on the map last, with its origin; null while the map holds none. */
    fun getMapDataState(): LiveData<MapDataState?> = mapDataState

    /**
     * Every origin whose data equals oldData is removed, whatever its styling, and the new one is
     * added. For {X, A} with A replaced by B the set becomes {X, B}.
     */
    fun updateMap(
        oldData: Any?,
        newData: Any,
        styling: MapTransition = MapTransition(),
        onNewMapData: (MapData) -> MapData = { it }
    ) {
        viewModelScope.launch {
            _mapDataObjects.update { objects ->
                objects.filterNot { it.data == oldData }.toSet() + MapDataOrigin(newData, styling)
            }
            // The map data shown for the new data goes to the caller (e.g. to zoom to it).
            createMapData(MapDataOrigin(newData, styling))?.let(onNewMapData)
        }
    }

    /** As [updateMap]; no new data changes nothing. */
    fun updateMapData(oldData: Any?, newData: Any?, styling: MapTransition, onNewMapData: (MapData) -> MapData) {
        if (newData != null) updateMap(oldData, newData, styling, onNewMapData)
    }

    /**
     * A section yielding a single point gets the outside check in zoom(builder).
     */
    fun zoom(conSection: ConSection, animated: Boolean = true, padding: Int? = null) {
        val builder = ZoomPositionBuilder().setIsAnimated(animated)
        val points = GeoUtils.getPointsForZoomInMap(conSection)
        zoom(builder.setBoundsValue(*points).setPadding(padding))
    }

    fun select(
        location: Location?,
        animated: Boolean = false,
        highlight: Boolean = false,
        showFlyout: Boolean = true,
        params: LocationParams? = null,
        zoomValue: Float = ZoomPositionBuilder.DEFAULT_ZOOM_LEVEL
    ) {
        // A null location clears the selection. The other arguments only travel inside the
        // LocationSelection.
        _selection.updateValue(location?.let { LocationSelection(zoomValue, it, params, animated, showFlyout, highlight) })
    }

    /**
     * Both flyout LiveData get the request, and a null one shows the default flyout on each.
     * _flyout drops a request for the provider already shown, flyoutState doesn't.
     */
    fun showFlyout(flyout: FlyoutContentProvider?, expanded: Boolean = true, closeable: Boolean? = null) {
        _flyout.updateValue(flyout?.let { FlyoutState(it, expanded, closeable) })
        flyoutState.updateValue(flyout?.let { FlyoutRequest(it, true, expanded) })
    }


    // The map screen's state: camera, selection, flyout, layers and the events it acts on.

    /** The visible map area, as the camera last reported it. */
    val geoRectStateAlt: LiveData<GeoRect> = _visibleBounds
    val zoomLevelCopy: LiveData<Float> = zoomLevel
    val locationSelection: LiveData<LocationSelection?> = selection
    /**
     * This and the next few aliases are the same object as _quickSelectionState; writing it
     * triggers quickSelectionGroups and updateLayers like any other change.
     */
    val mobilityMapState: MutableLiveData<MobilityMapState?> = _quickSelectionState
    val quickSelectionCopy: MutableLiveData<MobilityMapState?> = mobilityMapState
    @JvmField val mapState: LiveData<MobilityMapState?> = mobilityMapState
    /** Minutes from now the traffic layer shows; -1 hides its tiles. */
    @JvmField val trafficTimeOffset = MutableLiveData(0)
    val quickSelectionLiveData: MutableLiveData<MobilityMapState?> = mobilityMapState
    val mapGeometryFlow: MutableStateFlow<List<MapGeometry>> = MutableStateFlow(emptyList())
    /**
     * Entries that aren't MapGeometry are dropped.
     */
    val serviceAreasState: Flow<List<MapGeometry>> = serviceAreas.map { it.filterIsInstance<MapGeometry>() }
    /**
     * Unlike _flyout, this keeps no check for repeats: every request reaches observers.
     */
    val flyoutState: MutableLiveData<FlyoutRequest?> = object : MutableLiveData<FlyoutRequest?>() {
        // Closing the flyout (null) shows the default flyout, if the screen set one.
        override fun setValue(value: FlyoutRequest?) = super.setValue(value ?: defaultFlyout)
    }
    val currentFlyout: MutableLiveData<FlyoutRequest?> get() = flyoutState
    /** Whether a location of the map is selected. */
    val hasSelection: LiveData<Boolean> = selection.map { it != null }
    val selectedItem: LiveData<LocationSelection?> get() = selection
    val mapInsets: LiveData<Rect> get() = mapPadding
    /**
     * Writes here bypass setMapPaddingTop and replace all four sides.
     */
    val mutableMapInsets: MutableLiveData<Rect> get() = _mapPadding
    val flyoutStateCopy: LiveData<FlyoutRequest?> = flyoutState
    var lastFlyout: FlyoutRequest? = null
    /**
     * On each configuration the LiveMapButtonStateUpdater, handed this mediator, decides its
     * value.
     */
    val mediatorState: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(mapConfiguration, LiveMapButtonStateUpdater(this))
    }
    val myLocationEnabled: LiveData<Boolean> = mapConfiguration.map { it.isCurrentPositionEnabled }
    val locationRequest = MutableLiveData<GeoPoint>()
    /**
     * Fixed at construction from the config name.
     */
    val previewMode: LiveData<Boolean> = MutableLiveData(configName == "preview")
    val previewContentDescription: LiveData<CharSequence?> = mapConfiguration.map { it.name }
    val mapAreaCheckEvent = MutableLiveData<Event<GeoPoint>>()
    val sectionSelection: LiveData<ConnectionFocusState> = connectionFocus
    val zoomRequestEvent: LiveData<Event<ZoomPositionBuilder>> = zoomEvent
    val openScreenEvent = MutableLiveData<Event<Fragment>>()
    val showDialogEvent = MutableLiveData<Event<androidx.fragment.app.DialogFragment>>()
    val permissionRequestEvent = MutableLiveData<Event<Array<String>>>()
    val navigationEvent = MutableLiveData<Event<Location>>()
    val shareEvent = MutableLiveData<Event<Location>>()
    val scanEvent = MutableLiveData<Event<Unit>>()
    /** A location to plan a trip from (first) or to (second). */
    val connectionRequestEvent = MutableLiveData<Event<Pair<Location, Boolean>>>()
    val flyoutCloseEvent: LiveData<Event<Unit>> = closeFlyoutEvent
    val takeMeThereEvent = MutableLiveData<Event<Location>>()
    val nearbyEvent = MutableLiveData<Event<Location>>()
    var markerHighlightListener: MarkerHighlightListener? = null
    val mapAccessible = MutableLiveData(true)
    val journeyClickEvent = MutableLiveData<Event<MatchingJourney>>()
    val selectedJourneyId: MutableLiveData<String?> = MutableLiveData()
    val followingJourney = MutableLiveData(false)
    val keepSelectionOnMapClick = MutableLiveData(false)
    val resetViewportEvent: LiveData<Event<Unit>> = resetEvent
    val mapModeState: LiveData<MapModeSelection> = mapModeSelection
    var mapModeOverlays: MapModeOverlays? = null
    val maxBoundingBox: LiveData<GeoRect?> = boundingBoxMax
    val initialBoundingBox: LiveData<GeoRect?> = boundingBox
    val floorState = app.core.FloorChooserViewModel()
    val showIndoorMap = MutableLiveData(false)
    val mapStyle = MutableLiveData<String?>(null)
    val debugName: String = configName
    val debugEvents = MutableLiveData<Event<String>>()
    val boundingBoxEvent = MutableLiveData<Event<GeoRect>>()
    val locationPickerActive = MutableLiveData(false)

    /**
     * The configuration's default map mode drives the quick selection state, the mode selection
     * and the bounding boxes. Setting mobilityMapState here runs updateLayers at once, while
     * mapConfiguration already holds this configuration.
     */
    private val configurationObserver = Observer<MapConfiguration> { configuration ->
        // A new configuration brings its map mode, bounding boxes and quick selection.
        val mode = configuration.getDefaultMapMode(null)
        configuration.mobilityMapConfiguration?.let { mobilityMap ->
            mobilityMapState.value = MobilityMapState(mobilityMap.quickSelection, false, mode)
        }
        configuration.liveMapConfiguration?.let { liveMap ->
            _liveMapState.value = LiveMapState(liveMap.enabled, configuration.networkLayer?.enabled == true, liveMap.products, toolbox = liveMap.toolbox)
        }
        setMapMode(mode)
    }

    /**
     * The forever observer makes mapConfiguration active, which starts the configuration load.
     */
    init {
        mapConfiguration.observeForever(configurationObserver)
    }

    /** The first zoom not shown yet, for a map that comes up after it was requested. */
    fun pendingZoom(): ZoomPositionBuilder? = zoomEvent.value?.consume("pending")

    fun focusLocation(location: Location, zoomLevel: Float, animate: Boolean) {
        zoom(location, zoomLevel, animate)
    }

    /** Selects a location from a map click or search; zoomToLocation centers the map on it. */
    fun select(location: Location?, zoomToLocation: Boolean, keepFlyout: Boolean = false, locationParams: LocationParams? = null) {
        // Clearing first means the new selection's flyout replaces the old one; keepFlyout leaves
        // the current flyout up.
        if (!keepFlyout) showFlyout(null)
        // Every selection made here asks for its flyout and is never highlighted.
        select(location, animated = zoomToLocation, showFlyout = true, params = locationParams)
    }

    /** Shows the journey of a live map vehicle: its route on the map and its flyout is selected. */
    fun showJourney(journey: Journey) {
        setFocusedJourney(journey)
        // The id is a separate LiveData from the focused journey handle, set to the same value.
        selectedJourneyId.updateValue(journey.handle?.data)
    }

    fun onFlyoutChanged() {
        // Hands the current padding on again as a new Rect with the same sides; nothing happens
        // while no padding is set.
        _mapPadding.value?.let { _mapPadding.updateValue(Rect(it)) }
    }

    /** The camera moved: the visible area and zoom level follow it. */
    fun onCameraChange(event: CameraEvent) {
        _cameraEvent.sendEvent(event)
        // The timestamp lets getCurrentZoomBuilder prefer this camera position over older zoom
        // requests.
        lastCameraTime.set(System.currentTimeMillis())
        event.zoom?.let { _zoomLevel.updateValue(it) }
        // A rectangle needs at least two points, so fewer keep the last visible area.
        val points = event.bounds.filterNotNull()
        if (points.size > 1) {
            _visibleBounds.updateValue(GeoRect.fromBounds(points))
        }
        // The flag is cleared before retrying, so a waiting zoom to the current position runs
        // once.
        if (centerPending && boundingBox.value != null) {
            centerPending = false
            zoomToCurrentPosition()
        }
    }

    fun onGeoEvent(event: GeoEvent) {
        _geoEvent.sendEvent(event)
    }

    // The map content's buttons: each shows as its configuration says; the clicks land here.
    val listFlyoutVisible: LiveData<Boolean> = mapConfiguration.map(ListFlyoutEnabledGetter)
    val boundingBoxVisible: LiveData<Boolean> = mapConfiguration.map(BoundingBoxEnabledGetter)
    val currentPositionVisible: LiveData<Boolean> = mapConfiguration.map(CurrentPositionEnabledGetter)
    val sideDrawerVisible: LiveData<Boolean> = mapConfiguration.map(NavigationDrawerEnabledGetter)
    val locationSearchVisible: LiveData<Boolean> = mapConfiguration.map(LocationSearchEnabledSelector)
    val settingsVisible: LiveData<Boolean> = mapConfiguration.map(SettingsScreenEnabledGetter)
    val tripSearchVisible: LiveData<Boolean> = mapConfiguration.map(TripSearchEnabledSelector)
    val bookTaxiVisible: LiveData<Boolean> = mapConfiguration.map(BookTaxiEnabledGetter)
    val qrCodeVisible: LiveData<Boolean> = mapConfiguration.map(QrCodeEnabledGetter)
    /** True while there is more than one map mode to switch to. */
    val modeState: LiveData<Boolean> = mapConfiguration.map { it.isMapModeButtonEnabled && it.mapModes.size > 1 }
    val quickSelectionFlowCopy: LiveData<LiveMapState?> = liveMapState
    /** For the map content: true resets it, false updates it. */
    val contentEvent = MutableLiveData<Event<Boolean>>()
    val loadingFlow: LiveData<Boolean> = progressVisible
    /** The side drawer, the map settings and a taxi were asked for; the activity acts on them. */
    val sideDrawerEvent = MutableLiveData<Event<Unit>>()
    val settingsEvent = MutableLiveData<Event<Unit>>()
    val bookTaxiEvent = MutableLiveData<Event<Location?>>()

    /** The locations now on the map, in a list flyout. */
    fun showListFlyout() {
        // Locations of all map data now shown, with equal ones merged; no content gives an empty
        // list.
        val locations = mapContent.value?.mapData.orEmpty().flatMap { data -> data.locations.map { it.location } }
        showFlyout(app.core.ClusterFlyoutProvider(getApplication(), this, locations.distinct()))
    }

    fun zoomToBoundingBox() {
        // Without a bounding box no event is sent.
        boundingBox.value?.let { boundingBoxEvent.sendEvent(it) }
    }

    fun toggleLiveMap() {
        // Does nothing while the live map state is unset.
        _liveMapState.value?.let { _liveMapState.updateValue(it.copy(showsLiveMap = !it.showsLiveMap)) }
    }

    fun openSideDrawer() = sideDrawerEvent.sendEvent()

    fun openSettings() = settingsEvent.sendEvent()

    /** Switches to the map mode after the current one (the first after the last). */
    fun nextMapMode() {
        val modes = getMapModes()
        if (modes.isEmpty()) return
        // indexOf gives -1 when nothing or an unknown mode is selected, and (-1 + 1) % size picks
        // the first mode. With three modes and the third selected, index 2 gives (2 + 1) % 3 = 0.
        val current = modes.indexOf(mapModeSelection.value?.mode)
        setMapMode(modes[(current + 1) % modes.size])
    }

    /** A trip to the selected location. */
    fun openTripSearch() {
        // Nothing is sent while no location is selected.
        selection.value?.location?.let { connectionRequestEvent.sendEvent(Pair(it, false)) }
    }

    /**
     * Sends the event even with no selection, carrying null.
     */
    fun bookTaxi() = bookTaxiEvent.sendEvent(selection.value?.location)

    /** Asks the live map's data for a refresh (new vehicle positions). */
    /** The vehicles now in the visible area, of the live map's products switched on (its line filter), from the journey planner. */
    fun refreshLiveMap() {
        // The refresh event goes out even when the search below can't run.
        _refreshEvent.sendEvent()
        // No search until a camera event has reported a visible area.
        val area = _visibleBounds.value ?: return
        // ORs the bits of all enabled products; with products of values 1 and 4 enabled the mask
        // is 5, and with none it is 0.
        val mask = _liveMapState.value?.products.orEmpty().filter { it.enabled }.fold(0) { bits, product -> bits or product.prodBitsDecimal }
        viewModelScope.launch(Dispatchers.IO) {
            val request = app.core.JourneyRequestParams().apply {
                boundingBox = area
                time = MyCalendar()
                // One character per bit from bit 0 up, 31 in all; mask 5 gives "101" followed by
                // 28 zeros.
                setProductsField((0 until 31).joinToString("") { if (mask shr it and 1 == 1) "1" else "0" })
            }
            // An exception or a null result gives an empty map, so old matches are cleared.
            val found = runCatching { app.core.JourneySearchRepository(getApplication()).searchJourneys(request).getOrNull() }.getOrNull()
            // Keyed by the journey handle, else the product name, else an empty string; of
            // journeys with equal keys the last one stays. postValue is needed from the IO thread.
            _matchingJourneys.postValue(found.orEmpty().associateBy { it.journey.handle?.data ?: it.journey.product.name.orEmpty() })
        }
    }

    companion object {
        const val ARG_CONFIG_NAME = "de.talnolor.map.ARG_CONFIG_NAME"
        const val ARG_DETAILED_FLYOUT = "de.talnolor.map.ARG_DETAILED_FLYOUT"
        const val ARG_HAS_INIT_ZOOM = "de.talnolor.map.ARG_ZOOM_INITIALLY_ON_CURRENT_POSITION"
        const val ARG_SIMPLE_FLYOUT_BUTTON_MASK = "de.talnolor.map.ARG_SIMPLE_FLYOUT_BUTTON_MASK"
        const val ARG_VIEWMODEL_SCOPE = "de.talnolor.map.ARG_VIEWMODEL_SCOPE"

        /**
         * A scope must come from the bundle's scope argument or a mobilitymap or livemap config
         * name; anything else throws IllegalArgumentException.
         */
        @JvmStatic
        fun forBundle(activity: ComponentActivity, lifecycleOwner: LifecycleOwner, bundle: Bundle): MapViewModel {
            val scope = getScope(bundle)
            if (scope != null) {
                return create(scope, lifecycleOwner, activity, bundle)
            }
            throw IllegalArgumentException("ViewModel scope not defined for this arguments")
        }

        @JvmStatic
        @JvmOverloads
        fun forScreen(activity: ComponentActivity, mapScreen: Fragment, owner: LifecycleOwner? = null): MapViewModel {
            // Falls back to the fragment's default scope name, so forScreen always finds a store.
            val scope = getScope(mapScreen.requireArguments()) ?: mapScreen.defaultScopeName()
            return create(scope, owner ?: mapScreen, activity, mapScreen.requireArguments())
        }

        @JvmStatic
        @JvmOverloads
        fun createForScreen(activity: ComponentActivity, mapScreen: Fragment, owner: LifecycleOwner? = null): MapViewModel =
            forScreen(activity, mapScreen, owner)

        @JvmStatic
        fun createForBundle(activity: ComponentActivity, lifecycleOwner: LifecycleOwner, bundle: Bundle): MapViewModel =
            forBundle(activity, lifecycleOwner, bundle)

        // Live and mobility maps share their view model across screens by config name
        private fun getScope(bundle: Bundle): String? =
            bundle.getString(ARG_VIEWMODEL_SCOPE)
                ?: bundle.getString(ARG_CONFIG_NAME).takeIf { it == "mobilitymap" || it == "livemap" }

        /**
         * The scope is written back into the bundle, so the instance's arguments and later
         * forBundle calls with it resolve the same store. The factory is used only when the store
         * holds no MapViewModel yet, so the first creator's bundle sets the arguments of a shared
         * instance.
         */
        private fun create(scope: String, owner: LifecycleOwner, activity: ComponentActivity, bundle: Bundle): MapViewModel {
            bundle.putString(ARG_VIEWMODEL_SCOPE, scope)
            val store = viewModelStoreFor(activity, owner, scope)
            val factory = BundledAndroidViewModelFactory(activity.application, bundle)
            return ViewModelProvider(store, factory)[MapViewModel::class.java]
        }
    }
}
