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
    fun getName(): String?

    fun getType(): TalnolorDataTypes.ConSectionType

    /**
     * Departure and arrival stops are never null, while the full stop sequence may be.
     */
    override fun getDepartureStop(): Stop

    override fun getArrivalStop(): Stop

    fun getStops(): StopSequence?

    /**
     * @return Geographical information of this section, may be null
     */
    fun getGisData(): GisData?

    /**
     * @param gis Geographical information of the section
     */
    fun setGisData(gis: GisData?)

    /**
     * @return Transportational information for this section
     */
    fun getTrafficInformation(): TrafficInformation?
    fun isHidden(): Boolean
    fun hasJourney(): Boolean
    fun getIcon(): StyledProductIcon?
    fun getChangeRating(): TalnolorDataTypes.ChangeRating?

    /**
     * @return the duration needed to change on this section
     */
    fun getChangeDuration(): Int

    /**
     * @return A hint to the user when changes are likely, e.g. because of
     * rest time or delay risk
     */
    fun getChangeText(): String?
    override fun getChildMessageHolders(): List<ChildMessageHolder?>
    /**
     * Overview and detail styles are separate and either may be null, so callers must handle each
     * independently.
     */
    fun getOverviewStyle(): StyledLine?
    fun getDetailStyle(): StyledLine?
    fun isIndoor(): Boolean
    fun isSubscribable(): Boolean

    /**
     * @return PartialSearchContext of this section, may be null
     */
    fun getPartialSearchContext(): PartialSearchContext?

    /**
     * @return Id of this section, may be null
     */
    fun getSecId(): String?
    fun getAltitudeInfo(): AltitudeInfo?
}
