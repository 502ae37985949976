/*
 * Routes a LiveData change to one reaction on target, chosen by kind: 0 shows the screen's
 * location in a map view, 1 runs the target's action if it has one, and any other kind expands or
 * collapses the interval push section of a subscriptions screen.
 */
package app.core

import androidx.lifecycle.Observer
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.planner.MapPlannerConfiguration

// kind selects which of the bundled reactions runs on the target
class ChangeObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val screen = target as LocationScreen
                // MAP_PLANNER defaults to false, so the map view model path runs unless the
                // setting is stored as true.
                if (AppSettings.instance.getBoolean("MAP_PLANNER", false)) {
                    val configuration = MapPlannerConfiguration()
                    configuration.locationToShow = screen.location
                    ChoiceDialogs.ChoiceDialogBuilder(configuration).openView(FragmentNavigation.of(screen))
                } else {
                    val model: MapViewModel? = MapNavigation.createMapViewModel(screen.requireActivity(), FragmentNavigation.of(screen))
                    // If no map view model could be created, no location is selected.
                    model?.selectLocation(screen.location, true)
                }
            }
            1 -> (target as ActionEventHandler).action?.run()
            else -> {
                val screen = target as SubscriptionsFragment
                // Only a Boolean true expands the section; null or any other value collapses it.
                screen.setSectionExpanded(value == true, screen.intervalPushSection)
            }
        }
    }
}
