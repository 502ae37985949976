/*
 * Holds a decoded trip search result: outbound and return connection lists with their global
 * messages and score-group settings, a status, a tariff result and several plain string fields.
 * Every constructor parameter is a serialized field, and an absent key falls back to null, an
 * empty list or zero. Three values live in underscore-prefixed fields whose serial names drop the
 * underscore. Code reads and writes them through delegated properties built by
 * PropertyDelegateFactory from the field reference and a list of identifier strings.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public open class HCIServiceResult_TripSearch @JvmOverloads constructor(
    public var common: HCICommon? = null,
    public var outConGrpSettings: HCIConnectionScoreGroupSettings? = null,
    public var outConL: List<HCIConnection> = emptyList(),
    public var outGlobMsgL: List<HCIMessage> = emptyList(),
    public var resultStatus: HCITripSearchResultStatus? = null,
    public var retConGrpSettings: HCIConnectionScoreGroupSettings? = null,
    public var retConL: List<HCIConnection> = emptyList(),
    public var retGlobMsgL: List<HCIMessage> = emptyList(),
    @SerialName(value = "sotCtxt")
    public var _sotCtxt: HCISOTContext? = null,

    public var techMsgL: List<String> = emptyList(),
    public var trfRes: HCITariffResult? = null,
    @SerialName(value = "bfATS")
    public var _bfATS: Int = 0,
    @SerialName(value = "bfIOSTS")
    public var _bfIOSTS: Int = 0,
    public var fpB: String? = null,
    public var fpE: String? = null,
    public var outCtxScrB: String? = null,
    public var outCtxScrF: String? = null,
    public var planrtTS: String? = null,
    public var retCtxScrB: String? = null,
    public var retCtxScrF: String? = null

) : HCIServiceResult() {

    /**
     * Delegates to _sotCtxt with no default. Its 37 identifiers add the DB.VD entries, which the
     * bfATS and bfIOSTS lists do not have.
     */
    public var sotCtxt: HCISOTContext? by PropertyDelegateFactory.extensionProperty(
        ::_sotCtxt,
        "DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a",
        "DB.R16.08.a","DB.R16.10.a","DB.R16.12.a","DB.R17.08.a","DB.R17.10.a",
        "DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b","DB.R19.04.a",
        "DB.R19.06.a","DB.R19.12.a","DB.R20.08.a","DB.R20.08.b","DB.R20.10.a",
        "DB.R20.10.b","DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a",
        "DB.R22.04.a","DB.R22.08.a","DB.VD.2","DB.VD.3","DB.VD.4","DB.VD.5",
        "DB.VD.6","DB.VD.7","DB.VD.8","DB.VD.9","DB.VD.10","DB.VD.11"
    )

    /**
     * The default passed here is 0, the same as the constructor default for _bfATS. The list holds
     * 27 identifiers.
     */
    public var bfATS: Int by PropertyDelegateFactory.extensionPropertyWithDefault(
        0,
        ::_bfATS,
        "DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a","DB.R16.08.a","DB.R16.10.a","DB.R16.12.a","DB.R17.08.a","DB.R17.10.a","DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b","DB.R19.04.a","DB.R19.06.a","DB.R19.12.a","DB.R20.08.a","DB.R20.08.b","DB.R20.10.a","DB.R20.10.b","DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a","DB.R22.04.a","DB.R22.08.a"
    )

    /**
     * Uses the same default and the same identifier list as bfATS, applied to _bfIOSTS.
     */
    public var bfIOSTS: Int by PropertyDelegateFactory.extensionPropertyWithDefault(
        0,
        ::_bfIOSTS,
        "DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a","DB.R16.08.a","DB.R16.10.a","DB.R16.12.a","DB.R17.08.a","DB.R17.10.a","DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b","DB.R19.04.a","DB.R19.06.a","DB.R19.12.a","DB.R20.08.a","DB.R20.08.b","DB.R20.10.a","DB.R20.10.b","DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a","DB.R22.04.a","DB.R22.08.a"
    )

    /**
     * The serialization plugin attaches serializer() to this companion.
     */
    public companion object
}
