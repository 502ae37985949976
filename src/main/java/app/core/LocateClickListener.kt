/*
 * In finish-trip mode a click requests the last location for a callback on the fragment; otherwise
 * it finishes the fragment's navigation.
 */
package app.core

import android.view.View

class LocateClickListener(
    private val fragment: BookingMapFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (fragment.isFinishTripMode) {
            fragment.locationService.value.getLastLocation(BookingMapLocationCallback(fragment))
        } else {
            findNavigation(fragment).finish()
        }
    }
}
