/*
 * Shows a map next to an expandable input sheet (RequestScreenMapInputLayout) and keeps overlays,
 * padding and location picking in step with it. bindMapFragment wires view-model live data to the
 * private handlers. onCreateView looks up the overlay views and registers slide animators on the
 * sheet's controller, and onStart/onStop add and remove the screen as input and sheet-state
 * listener. A current-position pick runs a CurrentPositionResolver on a new thread, and its result
 * comes back through PositionCallback into selectLocation; permission results are forwarded to
 * that resolver. Location search results arrive through FragmentResultManager under a fixed
 * request key.
 */
package app.core

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentResultListener
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.updateValue
import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.events.GeoEvent
import de.talnolor.maps.events.LocationGeoEvent
import de.talnolor.maps.events.MapClickEvent
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.RequestScreenMapInputLayout
import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.getLocation
import de.talnolor.utils.isItTrue
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.observeEvent
import kotlin.math.abs

open class ExpandableMapScreen : MapScreen(), MapInputLayoutController.InputListener,
    MapInputLayoutController.SheetStateListener {
    /**
     * Taken from the base layout in onCreateView; several calls below dereference it with !!, so
     * they need that view to be present in the layout.
     */
    @JvmField var mapInputLayout: RequestScreenMapInputLayout? = null
    private var gestureDetector: GestureDetector? = null
    /**
     * Read from the ARG_SHOW_MIN_CONTAINER argument in onCreate (false when absent); every show or
     * hide of the minimize container below is gated on it.
     */
    private var showMinContainer = false
    /**
     * Optional overlay found by R.id.container_minimize_map; shown or hidden as the sheet state
     * changes and slid together with the sheet.
     */
    private var minimizeContainerView: View? = null
    private var geoPoint: GeoPoint? = null
    private var offset = 0f
    /**
     * Held so that onPermissionsResult can forward permission changes to the running resolver;
     * replaced on each current-position pick.
     */
    private var positionResolver: CurrentPositionResolver? = null
    /**
     * Long map clicks and location events stop the map from following the position; short clicks
     * leave following as it is.
     */
    override fun onGeoEvent(event: GeoEvent?) {
        super.onGeoEvent(event)
        if (event is MapClickEvent) {
            if (event.isLong) {
                mapViewModel.followPosition.updateValue(false)
            }
        } else if (event is LocationGeoEvent) {
            mapViewModel.followPosition.updateValue(false)
        }
    }

    override fun bindMapFragment(mapConfiguration: MapConfiguration) {
        super.bindMapFragment(mapConfiguration)
        // Every observer below is tied to viewLifecycleOwner, so LiveData removes it when the view
        // is destroyed.
        mapViewModel.transitionEvent.observeEvent(
            viewLifecycleOwner,
            javaClass.name
        ) { options: TransitionOptions? -> this.onTransitionRequested(options) }

        // Asks for the input sheet to be shown before the observers are registered.
        mapViewModel.showInput.updateValue(true)
        mapViewModel.switchSources.observe(viewLifecycleOwner) { switchSources: Boolean? ->
            this.onSwitchSources(
                switchSources!!
            )
        }
        mapViewModel.historySelection.observe(viewLifecycleOwner) { selectedLocation: Location? ->
            this.onHistorySelected(
                selectedLocation
            )
        }
        mapViewModel.locationResult.observe(viewLifecycleOwner) { data: Location? ->
            this.onLocationResult(
                data
            )
        }
        mapViewModel.selectedMarker.observe(viewLifecycleOwner) { selectedPoint: GeoPoint? ->
            this.onMarkerSelected(
                selectedPoint
            )
        }
        mapViewModel.locationViewModelState.observe(viewLifecycleOwner) { selectedState: LocationViewModelState? ->
            this.onLocationViewModelStateChanged(
                selectedState
            )
        }
        mapViewModel.selectedTrackPoint.observe(viewLifecycleOwner) { event: Event<Pair<GeoPoint?, Int>?>? ->
            this.onTrackPointSelected(
                event
            )
        }
        mapViewModel.locationSelectionEvent.observeEvent(viewLifecycleOwner) { location: Location? ->
            this.selectLocation(
                location
            )
        }
        mapViewModel.contentCenterView.observe(viewLifecycleOwner) { view: View? ->
            this.moveMapContentToCenter(
                view
            )
        }
    }

    /**
     * A null location is ignored. The current position has no coordinates yet, so it is resolved
     * in the background, and the resolved location re-enters this method through PositionCallback.
     * Other locations are shown straight away.
     */
    fun selectLocation(location: Location?) {
        if (location != null) {
            // type 98 is the current position, which has to be resolved first
            if (location.type == Location.TYP_CURRENT_POS) {
                val resolver = CurrentPositionResolver(
                    requireActivity(),
                    permissionsRequest,
                    null,
                    PositionCallback(this@ExpandableMapScreen),
                    0
                )
                // Stored before the resolver starts, so that permission results arriving during
                // resolution reach this resolver.
                this.positionResolver = resolver

                resolver.startOnNewThread()
            } else {
                // Picking a location stops following the position and marks the view model as
                // user-selected before the location is shown.
                mapViewModel.followPosition.updateValue(false)
                val zoom = mapViewModel.nearbyJourneyParams.value

                val nearbyJourneyParams = if ((zoom != null)) {
                    zoom.consume() as NearbyJourneyParams?
                } else null
                mapViewModel.userSelected = true
                mapViewModel.showLocation(location, true)
            }
        }
    }

    override fun onSheetStateChanged(sheetState: Int) {
        // State 2 reveals the minimize container and pushes the map content down by
        // R.dimen.haf_minheight_small. State 1 hides the container, hides its subtree from
        // accessibility and removes the padding. Both states count as a use of the expandable map;
        // any other state changes nothing.
        if (sheetState == 2) {
            Webbug.trackEvent("expandablemap-used")
            if (minimizeContainerView != null && showMinContainer) {
                minimizeContainerView!!.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                ViewUtils.setVisible(minimizeContainerView, true)
                mapContent.setPaddingTop(R.dimen.haf_minheight_small)
            }
        } else if (sheetState == 1) {
            Webbug.trackEvent("expandablemap-used")
            if (minimizeContainerView != null && showMinContainer) {
                minimizeContainerView!!.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                ViewUtils.setVisible(minimizeContainerView, false)
                mapContent.setPaddingTop(0)
            }
        }
    }

    override fun onMapDragged(dx: Float, dy: Float, state: Int) {
        // State 2 collapses the sheet. For a drag of at most 20 on both axes, it then picks the
        // location at the map center, provided switchSources is on and no location has been picked
        // yet. For example, dx=15 and dy=-8 requests it, while dx=25 does not.
        if (state == 2) {
            mapInputLayout!!.collapse()
            if (abs(dx) <= 20 && abs(dy) <= 20) {
                if (mapViewModel.locationResult.value == null
                    && isItTrue(mapViewModel.switchSources.value)
                ) {
                    val mapCenter = mapComponent.center
                    if (mapCenter != null) {
                        // The empty-result check is repeated while holding this screen's monitor,
                        // so locationResult is read again just before the request.
                        synchronized(this) {
                            if (mapViewModel.locationResult.value == null) {
                                requestLocationAt(mapCenter, true)
                            }
                        }
                    }
                }
            }
        } else if (state == 1) {
            // State 1 cancels a request that is still pending.
            if (pendingRequest != null) {
                pendingRequest!!.cancel(null)
            }
        }
    }
    public override fun onPermissionsResult(
        permissions : Map<String, Boolean>
    ) {
        super.onPermissionsResult(permissions)
        // Lets a running current-position lookup continue once the permissions have been answered.
        if (positionResolver != null) {
            positionResolver!!.onPermissionStateChange(permissions)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val navigation = FragmentNavigation.getViewNavigation(this)
        val forwardingCallback = ForwardingCallback(this)
        // Search results posted under this key reach the screen through ResultListener, which
        // hands them to a ForwardingCallback wrapping this screen.
        FragmentResultManager.registerListener(
            "expandingMapScreenLocationInput",
            this,
            ResultListener(forwardingCallback)
        )

        showMinContainer = requireArguments().getBoolean("de.talnolor.maps.screen.ARG_SHOW_MIN_CONTAINER", false)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views missing from the base layout are skipped, except that the sheet is dereferenced
        // for the fast selector and notification animators.
        val baseView = super.onCreateView(inflater, container, savedInstanceState)
        if (baseView != null) {
            minimizeContainerView = baseView.findViewById(R.id.container_minimize_map)
            if (minimizeContainerView != null && showMinContainer) {
                // The container starts visible only when the sheet already exists and is in state
                // 2, matching onSheetStateChanged; otherwise it is also hidden from accessibility.
                ViewUtils.setVisible(
                    minimizeContainerView,
                    (mapInputLayout != null) && mapInputLayout!!.controller.sheetState == 2
                )

                val isCollapsed =
                    mapInputLayout != null && mapInputLayout!!.controller.sheetState == 2
                minimizeContainerView!!.importantForAccessibility =
                    if (isCollapsed) View.IMPORTANT_FOR_ACCESSIBILITY_AUTO else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            }

            val collapseButton: View? = baseView.findViewById(R.id.button_minimize_map)
            if (collapseButton != null) {
                collapseButton.visibility = View.VISIBLE
                // A click collapses the sheet. The icon is tinted with SRC_IN, so only its shape
                // takes the collapse color.
                collapseButton.setOnClickListener(View.OnClickListener { v: View? ->
                    if (mapInputLayout != null) {
                        mapInputLayout!!.collapse()
                    }
                })
                if (collapseButton is ImageView) {
                    collapseButton.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.haf_request_map_icon_collapse
                        ),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }

            // Touches on the collapse button, or on the minimize container when there is no
            // button, go to the sheet's onTouchParentView, and its return value decides whether
            // the touch is consumed. Without a sheet, the touch is left to the view.
            if (collapseButton != null) {
                collapseButton.setOnTouchListener(View.OnTouchListener { view: View?, motionEvent: MotionEvent? ->
                    if (mapInputLayout != null) {
                        return@OnTouchListener mapInputLayout!!.onTouchParentView(
                            motionEvent
                        )
                    }
                    false
                })
            } else if (minimizeContainerView != null) {
                minimizeContainerView!!.setOnTouchListener(View.OnTouchListener { v: View?, event: MotionEvent? ->
                    if (mapInputLayout != null) {
                        return@OnTouchListener mapInputLayout!!.onTouchParentView(event)
                    }
                    false
                })
            }

            mapInputLayout = baseView.findViewById<RequestScreenMapInputLayout?>(
                R.id.layout_map_container
            )

            if (mapInputLayout != null) {
                mapInputLayout!!.setMapViewModel(mapViewModel)
                mapInputLayout!!.setVisibility(View.VISIBLE)
                // The controller's existing animators are cleared, so only the overlays added here
                // slide with the sheet.
                mapInputLayout!!.controller.outAnimators.clear()
                mapInputLayout!!.controller.inAnimators.clear()

                // Each overlay gets a paired slide-out and slide-in animator.
                if (minimizeContainerView != null) {
                    mapInputLayout!!.addAnimators(
                        SlideOutAnimationFactory(
                            minimizeContainerView!!
                        ), SlideInAnimationFactory(minimizeContainerView!!)
                    )
                }
            }

            val fastSelector: View? = baseView.findViewById(R.id.view_map_fastselector)
            if (fastSelector != null) {
                fastSelector.setTag("T|left|top")
                mapInputLayout!!.addAnimators(
                    SlideOutAnimationFactory(fastSelector),
                    SlideInAnimationFactory(fastSelector)
                )
            }

            // The notification view gets the same pair of animators as the other overlays.
            val hintContainer = notificationView
            mapInputLayout!!.addAnimators(
                SlideOutAnimationFactory(hintContainer),
                SlideInAnimationFactory(hintContainer)
            )
        }

        return baseView
    }

    override fun onStart() {
        super.onStart()

        if (mapInputLayout != null) {
            // Listeners are added in onStart and removed in onStop, so sheet and input callbacks
            // reach the screen only while it is started.
            mapInputLayout!!.controller.inputListeners.add(this)
            mapInputLayout!!.controller.sheetStateListeners.add(this)
        }
    }

    public override fun onStop() {
        super.onStop()

        if (mapInputLayout != null) {
            mapInputLayout!!.controller.inputListeners.remove(this)
            mapInputLayout!!.controller.sheetStateListeners.remove(this)
        }
    }

    private inner class SlideOutAnimationFactory(private val view: View) : AnimatorProvider {
        override fun createAnimator(): Animator {
            // Slides the view up by its bottom coordinate from where it is now. For example,
            // translationY 0 and bottom 150 animate from 0 to -150, which puts the view's bottom
            // edge at the parent's top.
            val xTop = view.translationY
            val xBottom = xTop - (if ((view.bottom > 0)) view.bottom.toFloat() else -Int.MAX_VALUE.toFloat())
            return ObjectAnimator.ofFloat(view, "translationY", xTop, xBottom)
                .setDuration(resources.getInteger(R.integer.material_motion_duration_short_2).toLong())
        }
    }

    private inner class SlideInAnimationFactory(private val view: View) : AnimatorProvider {
        override fun createAnimator(): Animator {
            // Returns the view to its laid-out position, whatever translation the slide-out left,
            // over the same short material motion duration.
            return ObjectAnimator.ofFloat(view, "translationY", view.translationY, 0f)
                .setDuration(resources.getInteger(R.integer.material_motion_duration_short_2).toLong())
        }
    }

    /** Expands or collapses the map as requested. */
    private fun onTransitionRequested(options: TransitionOptions?) {
        // A null option is ignored; expanded set to true collapses the input sheet, and false
        // expands it.
        options ?: return
        if (options.expanded) mapInputLayout?.collapse() else mapInputLayout?.expand()
    }

    /** Switching off the picking at the map's center drops the location it picked. */
    private fun onSwitchSources(switchSources: Boolean) {
        // Turning it on leaves the result alone; a later short drag in onMapDragged can then pick
        // one.
        if (!switchSources) mapViewModel.locationResult.updateValue(null)
    }

    private fun onHistorySelected(location: Location?) {
        // History picks follow the same path as any other selection, including current-position
        // resolution.
        selectLocation(location)
    }

    /** Shows the location picked at the map's center. */
    private fun onLocationResult(location: Location?) {
        // Selects the location without zooming to it; null is ignored.
        if (location != null) mapViewModel.select(location, zoomToLocation = false)
    }

    /** Looks up what is at the picked point. */
    private fun onMarkerSelected(point: GeoPoint?) {
        // A null point is ignored; otherwise the location at that point is requested, as after a
        // short drag.
        if (point != null) requestLocationAt(point, true)
    }

    private fun onLocationViewModelStateChanged(state: LocationViewModelState?) {
        // The progress indicator shows only while the state is LOADING; null or any other state
        // hides it.
        mapViewModel.setProgressVisible(state == LocationViewModelState.LOADING)
    }

    /** Marks the picked point of a track. */
    private fun onTrackPointSelected(event: Event<Pair<GeoPoint?, Int>?>?) {
        // The event is consumed under this class name. A null event, pair or point leaves the
        // crosshair unchanged, and the Int of the pair is not used.
        event?.consume(javaClass.name)?.first?.let { mapViewModel.setCrosshairPoint(it) }
    }

    /** Keeps the map content clear of the view over it. */
    private fun moveMapContentToCenter(view: View?) {
        // A null view resets the top map padding to 0.
        mapViewModel.setMapPaddingTop(view?.height ?: 0)
    }

    /** The resolved current position is selected like any other location. */
    class PositionCallback(private val screen: ExpandableMapScreen) : LocationListener {
        override fun onLocationResult(location: Location?, requestId: Int) {
            // A failed resolution (null) selects nothing.
            if (location != null) screen.selectLocation(location)
        }
    }

    /** A location picked in the location search comes back to the screen; a cancelled search gives null. */
    class ResultListener(private val listener: LocationSearchProvider2.OnSelectionListener) : FragmentResultListener {
        override fun onFragmentResult(requestKey: String, result: Bundle) {
            // A missing Canceled flag reads as false with getBoolean, so the stored location is
            // read.
            val location = if (result.getBoolean("LocationSearch.Canceled")) null else result.getLocation("LocationSearch.ResultLocation")
            // The result id is forwarded as well; getInt gives 0 when it is missing.
            listener.onLocationPicked(location, result.getInt("LocationSearch.ResultId"))
        }
    }

    companion object {
        const val STATE_NONE = 0
    }
}
