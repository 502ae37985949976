/*
 * Adapts a flow of GeoRect values. For each rectangle, it loads the service area spanned by the
 * rectangle's lower-left and upper-right corners, using the feature's query, provider, location
 * filter and type, and emits the result to the upstream collector.
 */
package app.core

import de.talnolor.data.GeoRect
import de.talnolor.maps.pojo.GeoFeature

private class ServiceAreaFlowCollector<T>(
    private val upstream: FlowCollector<T>,
    private val contextHolder: ContextHolder,
    private val feature: GeoFeature
) : FlowCollector<GeoRect> {

    override suspend fun emit(value: GeoRect) {
        val ticket = ServiceAreaRepository
            .loadServiceArea(
                contextHolder.context,
                listOf(value.lowerLeft, value.upperRight),
                feature.query,
                feature.provider,
                feature.locationFilter,
                feature.type
            )
        // The cast is unchecked, so T must match what loadServiceArea returns.
        @Suppress("UNCHECKED_CAST")
        upstream.emit(ticket as T)
    }

}
