/*
 * Builds the trip planner screen from a shared TripPlannerConfiguration and shows it through a
 * ViewNavigation. showPlanner calls createView, which saves any pending screenRequest and picks
 * the map planner or the connection request screen from the MAP_PLANNER setting. createView then
 * hands the configuration to that screen twice: as JSON in its arguments and directly. The
 * configuration object is shared, so setNextLocation changes what later screens receive.
 */
package app.core

import android.os.Bundle
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.map.screen.MapScreen
import de.talnolor.planner.TripPlannerConfiguration
import de.talnolor.ui.planner.screen.ConnectionRequestScreen

interface ChoiceDialogs {
    fun getSearch(): ConnectionSearch?
    fun applyConfiguration(config: TripPlannerConfiguration)

    open class ChoiceDialogBuilder constructor(val configuration: TripPlannerConfiguration = TripPlannerConfiguration()) {

        // When not null, this is saved to ConnectionRequestStore on every createView call, and
        // createView does not clear it.
        var screenRequest: RequestParams3? = null

        fun setNextLocation(location: Int) {
            configuration.nextLocation = location
        }

        fun openView(talnolorViewNavigation: ViewNavigation) {
            showPlanner(talnolorViewNavigation, pushScreen = false)
        }

        fun showPlanner(talnolorViewNavigation: ViewNavigation, pushScreen: Boolean) {
            val plannerFragment = createView(talnolorViewNavigation)
            val search = plannerFragment.getSearch()
            // The search is handed to the navigation only when pushScreen is true, and openView
            // passes false.
            if (pushScreen) {
                talnolorViewNavigation.applySearch(search)
            }
            val currentFragment = talnolorViewNavigation.currentView()
            // A combined result or connection overview screen that is on top gets its back action
            // before the planner is shown.
            if (currentFragment != null &&
                (currentFragment is CombinedResultFragment || currentFragment is ConnectionOverviewFragment)
            ) {
                currentFragment.handleBackAction()
            }
            // The cast holds because both branches of createView return an object that is also the
            // TalnolorView.
            talnolorViewNavigation.showView(plannerFragment as TalnolorView, search, 12)
        }

        fun createView(navigation: ViewNavigation?): ChoiceDialogs {
            screenRequest?.let {
                ConnectionRequestStore.save(it)
            }

            val useMapPlanner = AppSettings.instance.getBoolean("MAP_PLANNER", false)
            val view: TalnolorView
            val screen: ChoiceDialogs
            if (useMapPlanner) {
                val current = navigation?.currentView()
                // An already shown map planner is reused rather than stacked, and its
                // configuration argument is overwritten below.
                if (current is MapPlannerFragment) {
                    screen = current
                    view = current
                } else {
                    val planner = MapPlannerFragment()
                    view = planner
                    screen = planner
                    view.arguments = MapScreen.buildArgsWithDefaults("planner")
                }
            } else {
                val requestScreen = ConnectionRequestScreen.newInstance(MainConfig.PositioningMode.MANUAL_ONLY, false, false)
                view = requestScreen
                screen = requestScreen
            }

            val bundle = view.arguments ?: Bundle().also { view.arguments = it }

            val serializer = serializer(configuration.javaClass)
            bundle.putString("PlannerScreen.configuration", Json.encodeToString(serializer, configuration))
            screen.applyConfiguration(configuration)
            return screen
        }
    }

    /** Opens the trip planner with a [configuration] (the map planner's: a location to show). */
    class TripPlannerLauncher @JvmOverloads constructor(configuration: TripPlannerConfiguration = TripPlannerConfiguration()) :
        ChoiceDialogBuilder(configuration)
}
