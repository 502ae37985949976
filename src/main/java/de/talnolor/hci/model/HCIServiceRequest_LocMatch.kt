/*
 * Models a serializable location-match service request, whose country and data-source values live
 * in underscore-prefixed backing properties serialized as cntry and dts. The public cntry and dts
 * properties read and write through PropertyDelegateFactory delegates bound to those backing
 * properties.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_LocMatch @JvmOverloads constructor(
    var input: HCILocationInput,
    @SerialName("cntry")
    var _cntry: String? = null,
    @SerialName("dts")
    var _dts: HCILocMatchDataSource = HCILocMatchDataSource.GS,
    var fillEquivalentNames: Boolean = false,
    var getCatRepresentative: Boolean = false,
    var getProducts: Boolean = true,
    var replaceRealMeta: Boolean = false,
) : HCIServiceRequest() {
    /**
     * Being delegated, it has no backing field, so kotlinx.serialization skips it; the value lives
     * in _cntry.
     */
    var cntry: String? by PropertyDelegateFactory.nullable(
        this::_cntry,
        "DB.R15.04.a",
        "DB.R15.06.a",
        "DB.R15.12.a",
        "DB.R15.12.b",
        "DB.R16.06.a",
        "DB.R16.08.a",
        "DB.R16.10.a",
        "DB.R16.12.a",
        "DB.R17.08.a",
        "DB.R17.10.a",
        "DB.R18.04.a",
        "DB.R18.04.b",
        "DB.R18.06.a",
        "DB.R18.06.b",
        "DB.R19.04.a",
        "DB.R19.06.a",
        "DB.R19.12.a",
        "DB.R20.08.a",
        "DB.R20.08.b",
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a",
        "DB.R22.08.a"
    )
    /**
     * Unlike cntry, this delegate also receives GS, matching the constructor default of _dts.
     */
    var dts: HCILocMatchDataSource by PropertyDelegateFactory.withDefault(
        HCILocMatchDataSource.GS,
        this::_dts,
        "DB.R15.04.a",
        "DB.R15.06.a",
        "DB.R15.12.a",
        "DB.R15.12.b",
        "DB.R16.06.a",
        "DB.R16.08.a",
        "DB.R16.10.a",
        "DB.R16.12.a",
        "DB.R17.08.a",
        "DB.R17.10.a",
        "DB.R18.04.a",
        "DB.R18.04.b",
        "DB.R18.06.a",
        "DB.R18.06.b",
        "DB.R19.04.a",
        "DB.R19.06.a",
        "DB.R19.12.a",
        "DB.R20.08.a",
        "DB.R20.08.b",
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a",
        "DB.R22.08.a"
    )
}
