package de.talnolor.data

import app.core.ChildMessageHolder
import app.core.firstStop
import app.core.lastStop
import kotlinx.serialization.Serializable

/**
 * a section that represents a journey
 */
@Serializable
data class JourneyConSection(
    /**
     * the journey
     */
    val journey: Journey,

    /**
     * type of that section, defaults to "journey"
     */
    override val type: TalnolorDataTypes.ConSectionType = TalnolorDataTypes.ConSectionType.JOURNEY,

    /**
     * stops of that section
     */
    override val stops: StopSequence,

    /**
     * duration of that section. defaults to -1.
     */
    override val duration: Int = -1,

    /**
     * distance of that section. defaults to -1.
     */
    override val distance: Int = -1,

    /**
     * the change rating. defaults to [TalnolorDataTypes.ChangeRating.NO_INFO]
     */
    override val changeRating: TalnolorDataTypes.ChangeRating = TalnolorDataTypes.ChangeRating.NO_INFO,

    /**
     * change duration, defaults to 0
     */
    override val changeDuration: Int = 0,

    /**
     * messages of that section
     */
    private val messages: List<Message> = emptyList(),

    /**
     * the section gis data
     */
    override var gisData: GisData = GisData(),

    /**
     * true if subscribable
     */
    override val isSubscribable: Boolean = false,

    /**
     * if set, this is the displayed change text
     */
    override val changeText: String? = null,

    /**
     * optional sec-id. defaults to null.
     */
    override val secId: String? = null,

    override val partialSearchContext: PartialSearchContext = PartialSearchContext(),

    override val isHidden: Boolean = false,

    override val isIndoor: Boolean = false,
    override val trafficInformation: TrafficInformation? = null,
) : ConSection {
    override val name: String?
        get() = journey.product.name

    override val detailStyle: StyledLine
        get() = journey.detailStyle

    override val overviewStyle: StyledLine
        get() = journey.overviewStyle

    override val icon: StyledProductIcon
        get() = journey.product.icon

    /**
     * always true, since this section is constructed with a non-null journey.
     */
    override fun hasJourney(): Boolean = true

    /**
     * recomputed from stops on every access rather than stored.
     */
    override val departureStop: Stop
        get() = firstStop(stops)

    override val arrivalStop: Stop
        get() = lastStop(stops)

    /**
     * read through gisData on each access, so it follows any later reassignment of the mutable
     * gisData.
     */
    override val altitudeInfo: AltitudeInfo?
        get() = gisData.altitudeInfo

    /**
     * item must lie in 0 until messageCount, otherwise the list lookup throws
     * IndexOutOfBoundsException.
     */
    override fun getMessage(item: Int): Message = messages[item]

    override fun getMessageCount(): Int =
        messages.size

    /**
     * stops comes before gisData in this list; the section's own messages are not in it and are
     * reached through getMessage and messageCount.
     */
    override fun getChildMessageHolders(): List<ChildMessageHolder?> =
        listOf(stops, gisData)
}
