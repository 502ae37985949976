/*
 * Top-level helpers that wrap a throwable as a failure and rethrow a failure value. Another opens
 * the station table screen with new departure parameters, either under the More entry or directly,
 * and can also start a search.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.core

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import de.talnolor.app.menu.navigationactions.More
import de.talnolor.app.menu.navigationactions.StationTable
import de.talnolor.utils.isScreenConfiguredInMoreScreen

fun toFailure(exception: Throwable): Result.Failure = Result.Failure(exception)

fun openStationTableScreen(
    navigation: ViewNavigation,
    baseRequest: DepartureRequestParams,
    startSearchOnOpen: Boolean,
    offlineSearch: Boolean,
    useViewNavigation: Boolean,
) = with(navigation) {
    // Reuses the current screen when it is already an OptionsFragment, so the search request below
    // reaches the instance being shown.
    val optionsScreen: OptionsFragment =
        currentScreen() as? OptionsFragment ?: OptionsFragment()
    val params = DepartureRequestParams(baseRequest)
    if (useViewNavigation) {
        // With view navigation, the date stored in the repository replaces the request date.
        params.setRequestDate(DepartureRequestRepository.date, false)
    }
    DepartureRequestRepository.instance.setRequestParams(params)
    val stationTableScreen = StationTable
    // When the station table lives inside the More screen, More is selected and the stack is reset
    // before the screen is shown.
    if (isScreenConfiguredInMoreScreen(stationTableScreen)) {
        val more = More
        selectNavigationAction(more, false)
        resetToBottom()
        showScreen(optionsScreen, more, 7);
    } else {
        showScreen(optionsScreen, stationTableScreen, 12);
    }

    if (startSearchOnOpen) {
        // A resumed screen can start its search at once.
        if (optionsScreen.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            optionsScreen.startStationSearch(offlineSearch)
        } else {
            // Not resumed yet: pass the search request via the arguments
            val arguments = optionsScreen.arguments ?: Bundle()
            arguments.putBoolean("ARG_STATION_TABLE_START_SEARCH", true)
            arguments.putBoolean("ARG_STATION_TABLE_OFFLINE", offlineSearch)
            optionsScreen.arguments = arguments
        }
    }
}

fun Any?.throwOnFailure() {
    // Any value that is not a Result.Failure, including null, passes without effect.
    if (this is Result.Failure) throw this.exception
}
