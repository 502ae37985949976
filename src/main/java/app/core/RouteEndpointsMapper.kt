/*
 * Maps an order wrapper to the start and end of its request properties; a null wrapper gives a
 * pair of nulls.
 */
package app.core

import de.talnolor.spf.service.GeoLocation

internal class RouteEndpointsMapper(
    private val owner: TaxiOrderViewModel
) : (OrderWrapper?) -> Pair<GeoLocation?, GeoLocation?> {
    override fun invoke(orderWrapper: OrderWrapper?): Pair<GeoLocation?, GeoLocation?> {
        val start = orderWrapper?.let { owner.extractRequestProperties(it) }?.start
        val end = orderWrapper?.let { owner.extractRequestProperties(it) }?.end

        return Pair(start, end)
    }
}
