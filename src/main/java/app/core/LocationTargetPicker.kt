/*
 * Opens a location search screen for picking a destination and routes the chosen place. The result
 * listener is registered under the "TakeMeTarget" key before the fragment is shown with that same
 * key, so the search result reaches it; a cancelled search is ignored. With a callback the
 * destination goes to it; without one a planner request from the current position to the
 * destination is built and opened with the search started automatically.
 */
package app.core

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.Location
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.getLocation

object LocationTargetPicker {

    @JvmStatic
    fun showTargetPicker(context: Context, lifecycleOwner: LifecycleOwner, viewNavigation: ViewNavigation,
                         needsStartPoint: Boolean,
                         onTargetSelected: ((Location?) -> Unit)?
    ) {
        FragmentResultManager.registerListener("TakeMeTarget", lifecycleOwner) { _: String?, bundle: Bundle ->
            if (bundle.getBoolean("LocationSearch.Canceled")) {
                return@registerListener
            }
            val destination = bundle.getLocation("LocationSearch.ResultLocation")
            if (onTargetSelected != null) {
                onTargetSelected(destination)
            } else {
                // Only reached when no callback was given; the start point is the device's current
                // position, not a user choice.
                val currentPosition = LocationUtils.createCurrentPosition(context)
                val builder = ChoiceDialogs.ChoiceDialogBuilder()
                builder.screenRequest = AboParams(currentPosition, destination, null)
                builder.configuration.autoStartSearch = true
                builder.showPlanner(viewNavigation, false)
            }
        }
        val config = LocationSelectionArgs()
        // Both branches turn off the current position option; only the start point case adds the
        // start hint, the map and the favourites.
        if (needsStartPoint) {
            config.allowCurrentPosition = false
            config.hint = context.getString(R.string.haf_hint_start)
            config.showMap = true
            config.showFavorites = true
        } else {
            config.allowCurrentPosition = false
        }
        val fragment = LocationSearchFragment()
        // The result key must match the key registered above, or the listener never receives this
        // search's result.
        fragment.putLocationSearchArguments(config, "TakeMeTarget", null)
        fragment.setTitle(context.getString(R.string.haf_hint_target))
        viewNavigation.show(fragment, 7)
    }

}
