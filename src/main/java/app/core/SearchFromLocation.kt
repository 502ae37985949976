package app.core

import de.talnolor.data.Location

class SearchFromLocation(val navigator: ViewNavigation, val origin: Location) : (Location?) -> Unit {
    /**
     * The picked location, possibly null, goes with the origin, and the planner starts the search
     * itself.
     */
    override fun invoke(location: Location?) {
        val params = AboParams(location, origin, null)
        val builder = ChoiceDialogs.ChoiceDialogBuilder(0)
        builder.screenRequest = params
        builder.configuration.setAutoStartSearch(true)
        builder.showPlanner(navigator, false)
    }
}
