/*
 * Holds the raw values of one journey stop in an open class marked for kotlinx.serialization, with
 * nothing computed from them. Each constructor parameter except msgL defaults to null, false or
 * zero. @JvmOverloads gives Java callers constructor overloads that leave out trailing defaulted
 * parameters, but every overload still requires msgL.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

// A stop of a journey: its platforms, times, train compositions, match data,
// messages and flags, all optional apart from the messages.
@Serializable
open class HCIJourneyStop @JvmOverloads constructor(
    val pltfRArr: HCIPlatform? = null,
    val pltfRDep: HCIPlatform? = null,
    val timeTAAtStartOfWalk: HCITimeFormat? = null,
    val timeTLAAtEndOfWalk: HCITimeFormat? = null,
    val timeTable: HCITimeFormat? = null,
    val trnCmpSX: HCITrainComposition? = null,
    val planPlatformArr: HCIPlatform? = null,
    val planPlatformDep: HCIPlatform? = null,
    val planTimeArr: HCITimeFormat? = null,
    val planTimeDep: HCITimeFormat? = null,
    val realTime: HCITimeFormat? = null,
    val trainComposition: HCITrainComposition? = null,
    val jnyStopMatch: HCIJourneyStopMatchData? = null,
    msgL: List<HCIMessage>,
    val isAdditional: Boolean = false,
    val isNotEarlier: Boolean = false,
    val jnyStopIdx: Int = 0,
    val lid: String? = null,
    val locationSeqNbr: Int = 0,
    val locationIdx: String? = null,
    val locationNotValidArr: Boolean = false,
    val locationNotValidDep: Boolean = false,
    val jnyStopSeqNbr: Int? = null,
    val idx: Int? = null,
    val inPassList: Boolean? = null,
    val onlyArr: Boolean = false,
    val onlyDep: Boolean = false,
    val tripIndex: Int? = null,
    val jnyProgType: HCIJourneyProgType? = null,
    val routeIdxFrom: Int = 0,
    val routeIdxTo: Int = 0,
    val displayStatusId: Int? = null,
    val feasibility: String? = null,
    val fcStatus: String? = null,
) {
    /**
     * The message list is kept by reference in a private mutable property, so unlike the public
     * read-only values it can be read and reassigned only inside this class.
     */
    private var msgL: List<HCIMessage> = msgL

}
