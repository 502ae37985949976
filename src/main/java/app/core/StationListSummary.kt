/*
 * Summarises station search results with a selection flag, and toString needs locations to be
 * non-empty because first() throws otherwise.
 */
package app.core

import de.talnolor.data.Location

class StationListSummary(
    val locations: List<JourneyLocation>,
    val totalCount: Int,
    val selectedIndex: Int,
    val maxResults: Int
) {

    var isSelected = false

    override fun toString(): String {
        val l: Location = locations.first().locationInfo.location
        // Three locations with maxResults 10 give "Name (number)[+ 2], mr=10".
        return "${l.name} (${l.stationNumber})${if (locations.size > 1) "[+ ${locations.size - 1}]" else ""}, mr=$maxResults"
    }
}
