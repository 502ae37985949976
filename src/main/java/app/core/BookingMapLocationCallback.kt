/*
 * When a last known position is reported, it is wrapped as a JSON-serialized GeoLocation and
 * delivered as a fragment result under the booking map's result key. The owning fragment is then
 * closed.
 */
package app.core

import android.os.Bundle
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService
import de.talnolor.spf.service.GeoLocation
import de.talnolor.utils.JsonParcel

class BookingMapLocationCallback(private val owner: BookingMapFragment) : LocationService.LastLocationCallback {
    override fun set(position: GeoPositioning?) {
        position?.let {
            FragmentResultManager.deliverResult("BookingMapScreen.fragment_result", Bundle().apply {
                putParcelable(
                    "BookingMapScreen.result_coordinates",
                    JsonParcel(
                        JsonParcel.Payload.FromSerializableX(
                            GeoLocation(
                                it.latitudeDouble,
                                it.longitudeDouble
                            ),
                            GeoLocation.serializer()
                        )
                    )
                )
            })
        }

        // This runs even when position is null, so the screen closes without delivering any
        // coordinates.
        FragmentNavigation.from(owner).close()
    }
}
