/*
 * Holds one decoded trip search result: outbound and return connection lists, each with its own
 * score-group settings, global messages and scroll-context strings, plus status, tariff result and
 * technical messages. Three values (sotCtxt, bfATS, bfIOSTS) are stored in private fields carrying
 * their wire names, so serialization reads and writes those fields directly, while code outside
 * goes through VersionedProperties delegates bound to the same fields.
 */
package de.talnolor.hci.model

import app.core.VersionedProperties
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public open class HCIServiceResult_SearchOnTrip @JvmOverloads constructor(
    public var common: HCICommon? = null,
    public var outConGrpSettings: HCIConnectionScoreGroupSettings? = null,
    public var outConL: List<HCIConnection> = emptyList(),
    public var outGlobMsgL: List<HCIMessage> = emptyList(),
    public var resultStatus: HCITripSearchResultStatus? = null,
    public var retConGrpSettings: HCIConnectionScoreGroupSettings? = null,
    public var retConL: List<HCIConnection> = emptyList(),
    public var retGlobMsgL: List<HCIMessage> = emptyList(),
    @SerialName("sotCtxt") private var _sotCtxt: HCISOTContext? = null,
    public var techMsgL: List<String> = emptyList(),
    public var trfRes: HCITariffResult? = null,
    @SerialName("bfATS") private var _bfATS: Int = 0,
    @SerialName("bfIOSTS") private var _bfIOSTS: Int = 0,
    public var fpB: String? = null,
    public var fpE: String? = null,
    public var outCtxScrB: String? = null,
    public var outCtxScrF: String? = null,
    public var planrtTS: String? = null,
    public var retCtxScrB: String? = null,
    public var retCtxScrF: String? = null,
) : HCIServiceResult() {

    // Delegated accessors for the serialized fields, tied to the listed interface versions
    public var sotCtxt: HCISOTContext? by VersionedProperties.nullable(
        this::_sotCtxt, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a",
        "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a",
        "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a",
        "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
        "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6",
        "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11"
    )

    /**
     * Passes 0 to withDefault, the same value the constructor gives _bfATS. Its version list stops
     * at DB.R22.08.a and has none of the DB.VD entries that sotCtxt lists.
     */
    public var bfATS: Int by VersionedProperties.withDefault(
        0, this::_bfATS, "DB.R15.04.a", "DB.R15.06.a",
        "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a",
        "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
        "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )

    /**
     * Uses the same default and the same version list as bfATS, so a change to one list likely
     * needs the same change here.
     */
    public var bfIOSTS: Int by VersionedProperties.withDefault(
        0, this::_bfIOSTS, "DB.R15.04.a", "DB.R15.06.a",
        "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a",
        "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
        "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )
}
