/*
 * Holds the data for one stop within a journey as a serializable value object, with most fields in
 * arrival and departure pairs. Every field except the message list has a default, so callers set
 * only what they have. After construction, all state is read-only except the private message list.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCIJourneyStop @JvmOverloads constructor(

    val arrPlatfS: HCIPlatform? = null,

    val depPlatfS: HCIPlatform? = null,

    val arrTimeS: HCITimeFormat? = null,

    val arrTimeR: HCITimeFormat? = null,

    val depTimeS: HCITimeFormat? = null,

    val arrTrainComp: HCITrainComposition? = null,

    val arrPlatfR: HCIPlatform? = null,

    val depPlatfR: HCIPlatform? = null,

    val depTimeR: HCITimeFormat? = null,

    val arrTimeE: HCITimeFormat? = null,

    val depTimeE: HCITimeFormat? = null,

    val depTrainComp: HCITrainComposition? = null,

    val locMatch: HCIJourneyStopMatchData? = null,

    msgL: List<HCIMessage>,

    val hasArrHim: Boolean = false,

    val hasDepHim: Boolean = false,

    val arrHimDx: Int = 0,

    val arrHimText: String? = null,

    val depHimDx: Int = 0,

    val depHimText: String? = null,

    val arrDisableTrainSequence: Boolean = false,

    val depDisableTrainSequence: Boolean = false,

    val arrReplacement: Int? = null,

    val depReplacement: Int? = null,

    val arrCancelled: Boolean? = null,

    val arrAdditional: Boolean = false,

    val depAdditional: Boolean = false,

    val tzOffset: Int? = null,

    val arrPostProgType: HCIJourneyProgType? = null,

    val dateOffset: Int = 0,

    val naviX: Int = 0,

    val arrInternalMessage: Int? = null,

    val arrStartStationName: String? = null,

    val arrTransferredDepName: String? = null,

    val arrRealtimeStatusAvailable: Boolean = false,

    val arrPassed: Boolean = false,

    val arrRealtimeDataUpdatedTime: Boolean = false,

    val arrRealtimeDataUpdatedPlatform: Boolean = false,

    val arrCapacitiesPartAvailable: Int = 0,

    val arrInfoText: String? = null,

    val depCapacitiesPartAvailable: Int = 0,

    val depInfoText: String? = null,

    val arrInfoUpdated: Boolean = false,

    val depAdditionalInfoAvailable: Boolean = false,

    val arrPrevJniIndex: Int? = null,

    val arrLinkedPublicLeg: Boolean? = null,

    val depCancelled: Boolean = false,

    val depPrevJniIndex: Int? = null,

    val depInfoUpdated: Boolean = false,

    val arrNextJniIndex: Int? = null,

    val depPostProgType: HCIJourneyProgType? = null,

    val depDateOffset: Int = 0,

    val naviY: Int = 0,

    val depInternalMessage: Int? = null,

    val depStartStationName: String? = null,

    val depTransferredArrName: String? = null,

    val outOfDeparture: Boolean = false,

    val depNextJniIndex: Int? = null,

    val depRealtimeStatusAvailable: Boolean = false,

    val depPassed: Boolean = false,

    val depRealtimeTrackInserted: Boolean = false,

    val depRealtimeNewNextJniIdx: Boolean = false,

    val jny: HCIJourney? = null,

    val depAcquiredPublicLeg: Boolean? = null,

    val locX: Int? = null,

    val depLinkedPublicLeg: Boolean? = null
) {
    // msgL is a plain constructor parameter, not a property, so the list is kept here in a private
    // var and is not visible outside the class. The out projection means the field can be
    // reassigned to a list of any HCIMessage subtype, but it is read-only through this reference.
    private var msgL: List<out HCIMessage> = msgL
}
