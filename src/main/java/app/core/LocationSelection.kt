/*
 * Opens the location search screen to pick a connection's start or target. Each function fills a
 * LocationSelectionArgs from the current request and app settings. It then attaches the args to a
 * new LocationSearchFragment under a distinct key and code, 100 for start and 200 for target, and
 * navigates to it.
 */
package app.core

import android.content.Context

import de.talnolor.android.R
import de.talnolor.data.Location

fun navigateToStartSelection(context: Context, viewNavigation: TalnolorViewNavigation, params: RequestParams3?, returnResult: Boolean = false) {
    val locationSelectionFragment = LocationSearchFragment()

    val locationSelectionArgs = LocationSelectionArgs()

    val title = context.getString(R.string.haf_hint_start)

    // Only the start picker can offer the current position, and a setting that defaults to true
    // controls it.
    locationSelectionArgs.currentPositionAllowed = AppSettings.instance.getBoolean("REQUEST_START_CURRENT_POS", true)

    // Prefilling is skipped for the current-position type. A null params or start still enters
    // this branch and sets name to null.
    if (params?.start?.type != Location.TYP_CURRENT_POS) {
        locationSelectionArgs.name = params?.start?.name
    }
    locationSelectionArgs.title = title
    locationSelectionArgs.returnToCaller = returnResult
    locationSelectionArgs.isStart = true
    locationSelectionArgs.allowUnresolvedInput = AppSettings.instance.getBoolean("REQUEST_ALLOW_UNRESOLVED_INPUT", false)

    locationSelectionFragment.putLocationSearchArguments(locationSelectionArgs, "connectionStartLocationSelection", 100)
    locationSelectionFragment.setTitle(title)

    viewNavigation.navigateTo(locationSelectionFragment, 7)
}

fun navigateToTargetSelection(context: Context, viewNavigation: TalnolorViewNavigation, params: RequestParams3?, returnResult: Boolean = false) {
    // Create the LocationSelectionFragment and navigate to it than
    val locationSelectionFragment = LocationSearchFragment()
    val locationSelectionArgs = LocationSelectionArgs()

    val title = context.getString(R.string.haf_hint_target)

    // The target picker is told whether the request already holds a journey. The start picker sets
    // no such flag.
    locationSelectionArgs.setHasJourney(params?.journey != null)

    if (params?.target?.type != Location.TYP_CURRENT_POS) { // don't set the name for this special locationtype
        locationSelectionArgs.name = params?.target?.name
    }
    locationSelectionArgs.title = title
    locationSelectionArgs.returnToCaller = returnResult
    locationSelectionArgs.isStart = false
    locationSelectionArgs.allowUnresolvedInput = AppSettings.instance.getBoolean("REQUEST_ALLOW_UNRESOLVED_INPUT", false)

    locationSelectionFragment.putLocationSearchArguments(locationSelectionArgs, "connectionTargetLocationSelection", 200)
    locationSelectionFragment.setTitle(title)

    viewNavigation.navigateTo(locationSelectionFragment, 7)
}
