/*
 * On click, pushes a nextbike-mode booking map through the owner fragment, with the route's
 * destination as the external destination and no external origin.
 */
package app.core

import android.view.View

/**
 * listener to handle clicks on the map button
 */
class MapButtonClickListener(
    private val owner: MapFragment,
    private val mapParams: BookingDetailsViewModel.RouteInfo,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        withOwner(owner)
            .push(
                BookingMapFragment.Factory.create(
                    mode = "nextbike",
                    externalDestination = mapParams.destination,
                    externalOrigin = null,
                ),
                7,
            )
    }
}
