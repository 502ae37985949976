/*
 * Pulls the feature groups out of a mobility map state, giving null when the state itself is null.
 */
package de.talnolor.map.viewmodel

import de.talnolor.maps.pojo.QuickSelectionGroup
import app.core.MobilityMapState

object QuickSelectionGroupsExtractor : (MobilityMapState?) -> List<QuickSelectionGroup>? {
    override fun invoke(mobilityMapState: MobilityMapState?): List<QuickSelectionGroup>? =
        mobilityMapState?.featureGroups
}
