package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * HCI model for a station board result.
 */
@Serializable
public open class HCIServiceResult_StationBoard @JvmOverloads constructor(
    public var common: HCICommon? = null,
    public var globMsgL: List<HCIMessage> = emptyList(),
    public var jnyGrpL: List<HCIJourneyGroup> = emptyList(),
    public var jnyL: List<HCIJourney> = emptyList(),
    public var locRefL: List<Int> = emptyList(),
    public var techMsgL: List<String> = emptyList(),
    public var fpB: String? = null,
    public var fpE: String? = null,
    public var planrtTS: String? = null,
    public var sD: String? = null,
    public var sT: String? = null,
    public var type: HCIStationBoardType = HCIStationBoardType.DEP
) : HCIServiceResult()
