/*
 * Click listener that acts on its kind. Kind 0 opens a station search screen from the options
 * fragment. Any other kind finishes the kids navigation adapter's listener.
 */
package app.core

import android.view.View
import de.talnolor.android.R

class LocationClickListener2(
    val owner: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.kind) {

            0 -> {
                val fgmt = owner as OptionsFragment

                val locationFragment = LocationSearchFragment()
                val parameters = LocationSelectionArgs()
                // The search allows a single pick only when multi-departure is off, and the hint
                // text follows the same setting.
                parameters.setSingleSelection(!AppSettings.config.isMultiDepartureEnabled())
                parameters.hint = if (AppSettings.config.isMultiDepartureEnabled()) fgmt.getString(R.string.haf_hint_station_multi_departure) else fgmt.getString(R.string.haf_hint_station)
                // The held request params must be DepartureRequestParams, or this cast throws.
                val targetDepartureLocation = (fgmt.requestParamsHolder.currentValue() as DepartureRequestParams).location
                // Prefills the search with the current departure location's name. It stays null
                // when there is no location or its type is 98.
                val parameterLocation = when (targetDepartureLocation?.type) {
                    98 -> {
                        null
                    }

                    else -> {
                        targetDepartureLocation?.name
                    }
                }

                parameters.searchText = parameterLocation

                // The arguments are attached under the key stationBoardLocation with 600 before
                // the fragment is shown.
                locationFragment.putLocationSearchArguments(parameters, "stationBoardLocation", 600)

                locationFragment.title = fgmt.getString(R.string.haf_hint_station)
                ScreenNavigator.from(fgmt).show(locationFragment, 7);
            }

            else -> {
                val kidsNavigateAdapter = owner as KidsNavigateAdapter

                kidsNavigateAdapter.listener?.onFinish()
            }
        }
    }
}
