package app.core

import android.app.Activity
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.sendEvent
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.data.MapConfiguration

/**
 * The full location flyout: the location's name, its description, the trip, departure, take me
 * there and share buttons, and the rows of its extensions (info texts, style, navigation).
 */
class DetailedLocationFlyoutProvider(
    activity: Activity,
    private val navigation: FragmentNavigation,
    location: Location,
    private val permissionsRequest: ActivityResultLauncher<Array<String>>?,
    private val viewModel: MapViewModel,
    private val configuration: MapConfiguration,
    private val mapComponent: MapComponent,
    private val extensions: List<FlyoutExtension>,
) : LocationFlyoutProvider(activity, location), PermissionsResultListener {

    override fun addContent(layout: LinearLayout) {
        location.description?.let { description ->
            layout.addView(android.widget.TextView(context).apply { text = description })
        }
        addButton(layout, context.getString(R.string.haf_map_flyout_as_start)) {
            viewModel.connectionRequestEvent.sendEvent(Pair(location, true))
        }
        addButton(layout, context.getString(R.string.haf_map_flyout_as_destination)) {
            viewModel.connectionRequestEvent.sendEvent(Pair(location, false))
        }
        if (location.type == Location.TYP_STATION) addButton(layout, context.getString(R.string.haf_map_flyout_departures)) {
            viewModel.nearbyEvent.sendEvent(location)
        }
        if (configuration.showTakeMeThere) addButton(layout, context.getString(R.string.haf_map_flyout_take_me_there)) {
            viewModel.takeMeThereEvent.sendEvent(location)
        }
        addButton(layout, context.getString(R.string.haf_map_flyout_share)) {
            viewModel.shareEvent.sendEvent(location)
        }
        for (extension in extensions) {
            extension.createView(layout, location)?.let { layout.addView(it) }
        }
    }

    /** A permission granted while the flyout is open (e.g. location for "take me there") repeats nothing; a refusal is told. */
    override fun onPermissionsResult(result: Map<String, Boolean>) {
        if (result.values.any { !it }) viewModel.postMessage(R.string.haf_permission_location_snackbar)
    }
}
