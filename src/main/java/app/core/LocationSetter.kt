/*
 * Callback that stores the location as the params' start location, then schedules an update of the
 * booking screen on the UI thread.
 */
package app.core

import de.talnolor.data.Location
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment
import de.talnolor.utils.AppUtils

internal class LocationSetter(
    private val location: Location,
    private val screen: TaxiBookingFragment,
) : (AboParams) -> Unit {

    override fun invoke(params: AboParams) {
        params.startLocation = location
        AppUtils.runOnUiThread(LocationUpdateTask(screen, location))
    }
}
