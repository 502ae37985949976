/*
 * Turns a connection into the ordered list of cards shown for it. showConnection puts a header
 * card first and then walks the sections by index. A journey section gets a ride card. A check-in
 * or check-out whose neighbour has no journey is skipped. Every other section gets a navigation
 * card. All cards receive the same navigation-progress LiveData, and the finished list replaces
 * the published one in a single assignment.
 */
package app.core

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.talnolor.data.ConSection
import de.talnolor.data.Connection
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.JourneyConSection

@StabilityInferred(parameters = 0)
class ConnectionSectionsViewModel : ViewModel() {
    private val sectionItems: MutableLiveData<List<ConnectionCardBase>> =
        MutableLiveData(emptyList())

    val sectionItemsView = sectionItems

    /**
     * One instance lives for the view model's lifetime, so the cards from successive calls all
     * share it.
     */
    private val navigationProgress: MutableLiveData<NavigationProgress> =
        MutableLiveData(NavigationProgress(false, 0, 0))

    fun showConnection(connection: Connection) {
        val items = sectionItems
        val progress = navigationProgress
        val list = mutableListOf<ConnectionCardBase>()

        list.add(ConnectionHeaderCard(connection, progress))

        for (i in 0 until connection.sections.size) {
            // Each element must be a ConSection, or this cast throws ClassCastException.
            val section = connection.sections[i] as ConSection

            if (section is JourneyConSection) {
                list.add(RideNavigationCard(connection, i, progress))

            } else if (section.type == TalnolorDataTypes.ConSectionType.CHECKIN && (i < connection.sections.size - 1) && !(connection.sections[i + 1] as ConSection).hasJourney()) {
                // Hide check-in section if not followed by a journey section

            } else if (section.type == TalnolorDataTypes.ConSectionType.CHECKOUT && (i > 0) && !(connection.sections[i - 1] as ConSection).hasJourney()) {
                // Hide check-out section if not preceded by a journey section

            } else {
                list.add(ConnectionNavigationCard(connection, i, progress))

            }
        }

        // Assigned once after the loop, so observers never see a half-built list.
        items.value = list
    }
}
