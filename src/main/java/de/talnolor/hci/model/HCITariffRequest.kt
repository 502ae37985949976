/*
 * Models a tariff request for kotlinx.serialization, with a default for every constructor field so
 * callers can supply any subset. Six fields are private, and @SerialName gives them the public
 * names as JSON keys. Same-named public properties reach them through assignOnce or
 * assignOnceNullable delegates, each handed a reference to its backing field and a set of string
 * tags.
 */
package de.talnolor.hci.model

import app.core.assignOnce
import app.core.assignOnceNullable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public open class HCITariffRequest @JvmOverloads constructor(
    public var genParams: List<HCINamedValue> = emptyList(),
    @SerialName("tixList")
    private var _tixList: List<HCITariffTicket> = emptyList(),
    public var tvlrProf: List<HCITariffTravellerProfile> = emptyList(),
    public var cId: String? = null,
    public var cType: HCITariffCustomerType? = null,
    @SerialName("directESuiteCall")
    private var _directESuiteCall: Boolean = false,
    public var jnyCl: Int = 0,
    public var rType: HCITariffRequestType = HCITariffRequestType.FULL,
    @SerialName("rmvSortKey")
    private var _rmvSortKey: Int? = null,
    @SerialName("tarMode")
    private var _tarMode: String? = null,
    @SerialName("tixCheck")
    private var _tixCheck: Boolean = false,
    @SerialName("trfCtxRecon")
    private var _trfCtxRecon: String? = null,
    public var tvlrProfData: String? = null,
) {
    // Public accessors delegate to the private serialized fields above.
    @Suppress("unused")
    public var tixList: List<HCITariffTicket> by assignOnce(emptyList(), ::_tixList, "DYNAMO.1")

    /**
     * A non-null Boolean, so assignOnce gets an explicit false default.
     */
    @Suppress("unused")
    public var directESuiteCall: Boolean by assignOnce(false, ::_directESuiteCall, "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    /**
     * The nullable variant takes no default, only the backing reference and tags.
     */
    @Suppress("unused")
    public var rmvSortKey: Int? by assignOnceNullable(::_rmvSortKey, "RMV.10", "RMV.11", "RMV.12")

    @Suppress("unused")
    public var tarMode: String? by assignOnceNullable(::_tarMode, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    /**
     * Carries the same single tag as tixList.
     */
    @Suppress("unused")
    public var tixCheck: Boolean by assignOnce(false, ::_tixCheck, "DYNAMO.1")

    @Suppress("unused")
    public var trfCtxRecon: String? by assignOnceNullable(::_trfCtxRecon, "RMV.10", "RMV.11", "RMV.12")
}
