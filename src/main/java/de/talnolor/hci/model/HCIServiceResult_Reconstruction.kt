/*
 * Models the result of a reconstruction service call as a serializable object that holds outbound
 * and return connection lists, their score-group settings and global messages, along with status,
 * tariff, technical messages and paging strings. Three wire fields are stored in private backing
 * properties and reached only through delegated public properties, each of which is given a
 * reference to its field and a list of version strings.
 */
package de.talnolor.hci.model

import app.core.versionedProperty
import app.core.versionedPropertyWithDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceResult_Reconstruction @JvmOverloads constructor(
    var common: HCICommon? = null,
    var outConGrpSettings: HCIConnectionScoreGroupSettings? = null,
    var outConL: List<HCIConnection> = emptyList(),
    var outGlobMsgL: List<HCIMessage> = emptyList(),
    var resultStatus: HCITripSearchResultStatus? = null,
    var retConGrpSettings: HCIConnectionScoreGroupSettings? = null,
    var retConL: List<HCIConnection> = emptyList(),
    var retGlobMsgL: List<HCIMessage> = emptyList(),
    @SerialName("sotCtxt")
    private var _sotCtxt: HCISOTContext? = null,
    var techMsgL: List<String> = emptyList(),
    var trfRes: HCITariffResult? = null,
    @SerialName("bfATS")
    private var _bfATS: Int = 0,
    @SerialName("bfIOSTS")
    private var _bfIOSTS: Int = 0,
    var fpB: String? = null,
    var fpE: String? = null,
    var outCtxScrB: String? = null,
    var outCtxScrF: String? = null,
    var planrtTS: String? = null,
    var retCtxScrB: String? = null,
    var retCtxScrF: String? = null,
) : HCIServiceResult() {
    // Access to the serialized field goes through a delegate bound to the listed versions
    var sotCtxt: HCISOTContext? by versionedProperty(
        ::_sotCtxt,
        "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
        "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
        "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a",
        "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
        "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5",
        "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11",
    )

    /**
     * The delegate receives 0 alongside the field reference, matching the field's own default; its
     * version list matches sotCtxt's up to "DB.R22.08.a" but has none of the "DB.VD" entries.
     */
    var bfATS: Int by versionedPropertyWithDefault(
        0,
        ::_bfATS,
        "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
        "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
        "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a",
        "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
        "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a",
    )

    /**
     * Uses the same default and the same version list as bfATS, so the two flags are set up
     * identically.
     */
    var bfIOSTS: Int by versionedPropertyWithDefault(
        0,
        ::_bfIOSTS,
        "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
        "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
        "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a",
        "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
        "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a",
    )
}
