/*
 * Normalizes a tariff zone list by backend feature flags. Null gives an empty list, duplicates are
 * dropped unless the backend keeps them, and the result is sorted only if the backend asks for it.
 */
package de.rendavia.mticket.utils

import de.rendavia.mticket.backend.BackendManager

sealed class ZoneSortUtils {

    companion object {

        @JvmStatic
        fun sortZones(zones: List<String>?): List<String> {
            if (zones != null) {
                var resultList: List<String> = zones
                if (!BackendManager.getActiveBackend().hasFeatureKeepDuplicateTarifZones()) {
                    // LinkedHashSet keeps first occurrences in their order, so ["3","1","3"]
                    // becomes ["3","1"].
                    resultList = LinkedHashSet(zones).toList()
                }
                if (BackendManager.getActiveBackend().hasFeatureSortTicketZones()) {
                    // This is plain string order, so "10" sorts before "2".
                    return resultList.sorted()
                }
                return resultList
            }
            return emptyList()
        }
    }
}
