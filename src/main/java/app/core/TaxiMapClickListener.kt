/*
 * Click handler that opens the booking map for the route's operator and endpoints, using fixed
 * arguments and the owning booking fragment's navigation.
 */
package app.core

import android.view.View

class TaxiMapClickListener(
    val owner: BookingFragment,
    val mapParams: BookingDetailsViewModel.RouteInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        navigationOf(owner).navigateTo(BookingMapFragment.Factory.create(
            false,
            "taxi_deutschland",
            mapParams.operatorId,
            mapParams.from,
            mapParams.to,
            1
        ), 7)
    }
}
