/*
 * Zooms the map once map data arrives, choosing the area by the type of target: for a Connection
 * it zooms to the received map data, for a ConSection to that section. Padding always comes from
 * MapLineUtils for the given connection, using its first section in the Connection case. Other
 * target types cause no zoom. The argument is cast to MapData and returned unchanged.
 */
package app.core

import de.talnolor.data.ConSection
import de.talnolor.data.Connection
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.data.MapData
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment

class ShowOnMapCallback(
    val target: MessageContainer,
    val mapViewModel: MapViewModel,
    val fragment: TaxiBookingFragment,
    val connection: Connection,
) : OneArgFunction {
    override fun invoke(p1: Any?): Any? {
        (p1 as MapData).let { mapData ->
            when (target) {
                is Connection -> {
                    // The whole connection's map data is shown, padded as suggested for its first
                    // section; sections[0] assumes the connection has at least one section.
                    mapViewModel.zoom(
                        mapData,
                        true,
                        MapLineUtils.getRecommendedPaddingForSection(
                            fragment.requireContext(),
                            connection,
                            connection.sections[0]
                        )
                    )
                }
                is ConSection -> {
                    // Here the section itself is the zoom target, with padding computed for that
                    // section.
                    mapViewModel.zoom(
                        target,
                        true,
                        MapLineUtils.getRecommendedPaddingForSection(
                            fragment.requireContext(),
                            connection,
                            target
                        )
                    )
                }
            }
        }

        // The map data is passed through as the result.
        return (p1)
    }
}
