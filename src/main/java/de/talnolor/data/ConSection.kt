package de.talnolor.data

import app.core.ChildMessageHolder
import app.core.MessageContainer
import app.core.TripLike

import kotlinx.serialization.Serializable

/**
 * Serialized through ConSectionSerializer, because an interface has no generated serializer.
 */
@Serializable(ConSectionSerializer::class)
interface ConSection : TripLike, MessageContainer {
    val name: String?

    val type: TalnolorDataTypes.ConSectionType

    /**
     * Departure and arrival stops are never null, while the full stop sequence may be.
     */
    override val departureStop: Stop

    override val arrivalStop: Stop

    val stops: StopSequence?

    /**
     * @return Geographical information of this section
     */
    var gisData: GisData

    /**
     * @return Transportational information for this section
     */
    val trafficInformation: TrafficInformation?
    val isHidden: Boolean
    fun hasJourney(): Boolean
    val icon: StyledProductIcon?
    val changeRating: TalnolorDataTypes.ChangeRating?

    /**
     * @return the duration needed to change on this section
     */
    val changeDuration: Int

    /**
     * @return A hint to the user when changes are likely, e.g. because of
     * rest time or delay risk
     */
    val changeText: String?
    override fun getChildMessageHolders(): List<ChildMessageHolder?>
    /**
     * Overview and detail styles are separate and either may be null, so callers must handle each
     * independently.
     */
    val overviewStyle: StyledLine?
    val detailStyle: StyledLine?
    val isIndoor: Boolean
    val isSubscribable: Boolean

    /**
     * @return PartialSearchContext of this section, may be null
     */
    val partialSearchContext: PartialSearchContext?

    /**
     * @return Id of this section, may be null
     */
    val secId: String?
    val altitudeInfo: AltitudeInfo?
}
