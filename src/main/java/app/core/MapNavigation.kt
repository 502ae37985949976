/*
 * Resolves which map screen to open, navigates to it and returns a reset view model for it.
 * createMapViewModel tries candidate tags in a fixed order and passes the first hit to navigation
 * before fetching that screen's view model.
 */
package app.core

import android.content.Context
import androidx.activity.ComponentActivity
import de.talnolor.app.menu.MoreScreenMap
import de.talnolor.app.menu.NavigationAction
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.updateValue
import de.talnolor.utils.isScreenConfiguredInMoreScreen

object MapNavigation {
    /**
     * Returns null when the action tag is unknown or the screen tag is unavailable; otherwise it
     * pairs the action with screen arguments built from the screen tag.
     */
    fun findMapNavigationEntry(
        context: Context,
        actionTag: String,
        screenTag: String,
    ): Pair3<NavigationAction, MapScreen>? {
        val entry = NavigationActionProvider.getActionByTag(actionTag) ?: return null
        if (!MapScreenAvailability.isAvailable(
            context,
            screenTag,
          )
        ) {
            return null
        }
        return Pair3(
          entry,
          MapScreen.ScreenArguments.create(
            screenTag,
            30,
          ),
        )
    }

    fun createMapViewModel(
        activity: ComponentActivity,
        talnolorViewNavigation: TalnolorViewNavigation,
      ): MapViewModel? {
        val entry = findMapNavigationEntry(
          activity,
          "mobilitymap",
          "mobilitymap",
        ) ?: findMapNavigationEntry(
          activity,
          "livemap",
          "livemap",
        )
        // Id 12 goes with a mobilitymap or livemap hit, and only the fallback through the more
        // action sets 7; for example, no mobilitymap but an available livemap opens livemap with
        // 12.
        var id = 12
        val mapResult = entry ?: if (isScreenConfiguredInMoreScreen(
            MoreScreenMap,
          )
        ) {
            findMapNavigationEntry(
              activity,
              "more",
              "mobilitymap",
            ).also { id = 7 }
        } else {
            null
        }
        if (mapResult == null) {
            return null
        }
        val (ent, scr) = mapResult
        talnolorViewNavigation.navigate(
          scr,
          ent as ActiveFragment,
          id,
        )
        val vm: MapViewModel =
          MapViewModel.Companion.forScreen(
            activity,
            scr,
            null,
          )
        // Consumes any pending nearby-journey event and clears focus and selection, so the
        // returned model starts with no earlier state.
        vm.nearbyJourneyEvent
          .value
          ?.consume()
        vm.setFocusedJourney(
          null,
        )
        vm.select(
          null,
        )
        vm.clearSelection()
        return vm
    }
}
