/*
 * Represents one connection section as a serializable value, where only the section type and the
 * stop sequence must be supplied and every other field has a default. Departure and arrival come
 * from the two ends of the stops. Altitude is read through the GIS data, and messages are served
 * by index from a private list.
 */
package de.talnolor.data

import app.core.ChildMessageHolder
import kotlinx.serialization.Serializable

@Serializable
data class DefaultConSection(
    override val name: String? = null,
    override val type: TalnolorDataTypes.ConSectionType,
    override val icon: StyledProductIcon = StyledProductIcon(),
    override val overviewStyle: StyledLine = StyledLine(),
    override val detailStyle: StyledLine = StyledLine(),
    override val stops: StopSequence,
    override val duration: Int = -1,
    override val distance: Int = -1,
    override val changeRating: TalnolorDataTypes.ChangeRating? = TalnolorDataTypes.ChangeRating.NO_INFO,
    override val changeDuration: Int = 0,
    private val messages: List<Message> = emptyList(),
    override var gisData: GisData = GisData(),
    override val isSubscribable: Boolean = false,
    override val changeText: String? = null,
    override val secId: String? = null,
    override val partialSearchContext: PartialSearchContext = PartialSearchContext(),
    override val isHidden: Boolean = false,
    override val isIndoor: Boolean = false,
    override val trafficInformation: TrafficInformation? = null
) : ConSection {
    /**
     * This section type always reports that it has no journey.
     */
    override fun hasJourney(): Boolean = false
    override val altitudeInfo: AltitudeInfo? get() = gisData.altitudeInfo
    override val arrivalStop: Stop get() = stops.last()
    /**
     * Returning the stops and the GIS data as child holders lets callers reach their messages
     * alongside this section's own messages.
     */
    override fun getChildMessageHolders(): List<ChildMessageHolder> = listOf(stops, gisData)
    override val departureStop: Stop get() = stops.first()
    /**
     * The index must lie in 0 until getMessageCount(), because the list throws
     * IndexOutOfBoundsException outside that range.
     */
    override fun getMessage(item: Int): Message = messages[item]
    override fun getMessageCount(): Int = messages.size
}
