package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIServiceResult_MultiStationBoard @JvmOverloads constructor(
    public var common: HCICommon? = null,

    /** Contains global messages. */
    public var globMsgL: List<HCIMessage> = emptyList(),

    /** Contains journey groups. */
    public var jnyGrpL: List<HCIJourneyGroup> = emptyList(),

    /** Contains all journeys returned in the board object. */
    public var jnyL: List<HCIJourney> = emptyList(),

    public var locRefL: List<Int> = emptyList(),

    public var techMsgL: List<String> = emptyList(),

    public var fpB: String? = null,

    public var fpE: String? = null,

    public var planrtTS: String? = null,

    public var sD: String? = null,

    public var sT: String? = null,

    /** Type of stations list, departures by default. */
    public var type: HCIStationBoardType = HCIStationBoardType.DEP
) : HCIServiceResult()
