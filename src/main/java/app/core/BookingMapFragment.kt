/*
 * Shows a booking map: it inflates a layout, embeds a MapScreen child fragment in the preview
 * container and configures that screen's view model from the fragment arguments. The companion's
 * create writes those arguments, storing start and target points as JSON parcels. onCreateView
 * reads the points back, converts them to Location values inside a coroutine and asks the view
 * model to draw a connection between them. When neither point is present, it asks the map to zoom
 * on the current position instead. The finish-trip flag, read through isFinishTripMode, sets the
 * back button's label and whether the service-area info text is shown.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.postEvent
import de.talnolor.positioning.LocationService
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.spf.service.GeoLocation
import de.talnolor.utils.JsonParcel
import kotlinx.coroutines.launch

class BookingMapFragment : ScreenFragment() {
    init {
        // Set in the initializer so the flag is in place from construction, before any lifecycle
        // callback runs.
        hasDefaultActions = true
    }

    /**
     * Built on first access, because requireContext() throws while the fragment is not attached.
     */
    val locationService: LocationService by lazy {
        LocationServiceFactory.getLocationService(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_screen_booking_map, container, false)

        // The whole map setup runs only when the layout has the preview container; the back button
        // and the info text are configured either way.
        val preview = view.findViewById<ViewGroup>(R.id.map_preview_container)
        preview?.let {
            // Screen readers skip the embedded map's views, so they do not traverse its content.
            ViewCompat.setImportantForAccessibility(it, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)

            // Configures the child screen: the default config, no view model scope, button mask 0,
            // an initial zoom on the current position and the detailed flyout.
            val mapScreen = MapScreen().apply {
                arguments = Bundle().apply {
                    putString("de.talnolor.map.ARG_CONFIG_NAME", "default")
                    putString("de.talnolor.map.ARG_VIEWMODEL_SCOPE", null)
                    putInt("de.talnolor.map.ARG_SIMPLE_FLYOUT_BUTTON_MASK", 0)
                    putBoolean("de.talnolor.map.ARG_ZOOM_INITIALLY_ON_CURRENT_POSITION", true)
                    putBoolean("de.talnolor.map.ARG_DETAILED_FLYOUT", true)
                }
            }
            val viewModel = MapViewModel.createForScreen(requireActivity(), mapScreen, null)

            // Decodes the parcels written by create back to GeoLocation; a missing parcel yields
            // null.
            val departureLocation = arguments?.getParcelable<JsonParcel>(ARGUMENT_START_COORDINATES)?.read<GeoLocation>()
            val destinationLocation = arguments?.getParcelable<JsonParcel>(ARGUMENT_TARGET_COORDINATES)?.read<GeoLocation>()
            // Either endpoint is enough to draw a connection, and the other is passed as null.
            if (departureLocation != null || destinationLocation != null) {
                // lifecycleScope cancels this work when the fragment's lifecycle is destroyed.
                lifecycleScope.launch {
                    // A point with a missing latitude or longitude also becomes null through
                    // toLocation.
                    val departurePointLegacy = departureLocation?.let { toLocation(this@BookingMapFragment, it, "") }
                    val destinationLegacy = destinationLocation?.let { toLocation(this@BookingMapFragment, it, "") }
                    viewModel.drawConnection(ConContext(null, departurePointLegacy, destinationLegacy, null, null, false))
                }
            } else {
                viewModel.zoomToCurrentPositionEvent.postEvent(null)
            }

            // Only an explicit true shows the service area; a missing key reads as false here,
            // although create defaults it to true.
            if (arguments?.getBoolean(ARGUMENT_SHOW_SERVICE_AREA) == true) {
                MapScreenAvailability.create(
                    preview.context,
                    "default",
                    arguments?.getString(ARGUMENT_PROVIDER),
                    arguments?.getString(ARGUMENT_QUERY_STRING)
                ).applyTo(viewModel)
            }
            // Puts the map into the container without adding a back-stack entry; the commit also
            // goes ahead after the state has been saved.
            childFragmentManager.beginTransaction().disallowAddToBackStack().replace(R.id.map_preview_container, mapScreen).commitAllowingStateLoss()
        }
        val backButton = view.findViewById<Button>(R.id.button_back)
        // Both labels pop the parent back stack; only the text differs.
        backButton.setText(if (isFinishTripMode) R.string.haf_ok else R.string.haf_back)
        backButton.setOnClickListener { parentFragmentManager.popBackStack() }
        val infoText = view.findViewById<TextView>(R.id.text_service_area_info)
        infoText.visibility = if (this.isFinishTripMode) View.VISIBLE else View.GONE

        return view
    }

    /**
     * False when the arguments or the key are missing.
     */
    val isFinishTripMode: Boolean get() = arguments?.getBoolean(ARGUMENT_FINISH_TRIP_MODE) ?: false

    companion object {
        /**
         * This argument is: Boolean
         */
        const val ARGUMENT_FINISH_TRIP_MODE: String = "BookingMapScreen.finish_trip_mode"

        /**
         * This argument is: String
         */
        const val ARGUMENT_PROVIDER: String = "BookingMapScreen.provider"
        /**
         * Optional strings, passed unchanged to MapScreenAvailability.create.
         */
        const val ARGUMENT_QUERY_STRING: String = "BookingMapScreen.query_string"
        const val ARGUMENT_START_COORDINATES: String = "BookingMapScreen.start_coordinates"
        const val ARGUMENT_TARGET_COORDINATES: String = "BookingMapScreen.target_coordinates"

        /**
         * This argument is: boolean - default value = true
         */
        const val ARGUMENT_SHOW_SERVICE_AREA: String = "BookingMapScreen.show_service_area"
        /**
         * Parcels for both points are always stored, even for null points. For example,
         * create(startPoint = p) also stores a target parcel that wraps null.
         */
        fun create(
            isFinishTripMode: Boolean = false,
            showServiceArea: Boolean = true,
            provider: String? = null,
            queryString: String? = null,
            startPoint: GeoLocation? = null,
            destinationPoint: GeoLocation? = null
        ): BookingMapFragment {
            return BookingMapFragment().apply {
                arguments = bundleOf(
                    ARGUMENT_SHOW_SERVICE_AREA to showServiceArea,
                    ARGUMENT_FINISH_TRIP_MODE to isFinishTripMode,
                    ARGUMENT_PROVIDER to provider,
                    ARGUMENT_QUERY_STRING to queryString,
                ).apply {
                    putParcelable(
                        ARGUMENT_START_COORDINATES,
                        JsonParcel(JsonParcel.Payload.FromSerializableX(startPoint, GeoLocation.serializer()))
                    )
                    putParcelable(
                        ARGUMENT_TARGET_COORDINATES,
                        JsonParcel(JsonParcel.Payload.FromSerializableX(destinationPoint, GeoLocation.serializer()))
                    )
                }
            }
        }

        /**
         * Yields a Location only when both coordinates are present; latitude 52.5 with longitude
         * null gives null. Both callers pass an empty seq.
         */
        private fun toLocation(fragment: BookingMapFragment, point: GeoLocation, seq: String?): Location? {
            val lat = point.lat
            val lng = point.lng
            return if (lat != null && lng != null) {
                Location(seq, geoPoint = GeoPoint(lat.toDouble(), lng.toDouble()))
            } else {
                null
            }
        }
    }
}
