/*
 * Snapshot of the mobility map's feature groups, walk-circle flag, mode and optional selection.
 * findTrafficItem searches the items of every group and returns the first whose settings reference
 * id is "TRAFFIC", or null if none matches.
 */
package app.core

import de.talnolor.maps.pojo.MapMode
import de.talnolor.maps.pojo.QuickSelectionGroup
import de.talnolor.maps.pojo.QuickSelectionItem

data class MobilityMapState (
    val featureGroups: List<QuickSelectionGroup>,
    val walkCirclesEnabled: Boolean,
    val currentMode: MapMode,
    val selectedItem: QuickSelectionItem? = null,
) {
    fun findTrafficItem(): QuickSelectionItem? {
        val trafficId = "TRAFFIC"
        return featureGroups
            .flatMap { it.quickSelectionItem }
            .find { it.settingsRef?.id == trafficId }
    }
}
