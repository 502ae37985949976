/*
 * Applies a picked location to the booking fragment's connection request parameters. A null
 * location leaves them unchanged, and the index is ignored.
 */
package app.core

import de.talnolor.data.Location
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment

class LocationSelectedCallback(val host: TaxiBookingFragment) : LocationCallback3 {
    override fun onLocationSelected(location: Location?, i: Int) {
        val fragment: TaxiBookingFragment = host
        if (location != null) {
            fragment.viewModel2.conReqParams.update(LocationSetter(location, fragment))
        }
    }
}
