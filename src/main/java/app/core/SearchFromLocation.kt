/*
 * Opens the planner with the picked location and a fixed origin, starting the search
 * automatically.
 */
package app.core

import de.talnolor.data.Location

class SearchFromLocation(val navigator: ViewNavigation, val origin: Location) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        val params = AboParams(location, origin, null)
        val builder = ChoiceDialogs.ChoiceDialogBuilder()
        builder.screenRequest = params
        builder.configuration.autoStartSearch = true
        builder.showPlanner(navigator, false)
    }
}
