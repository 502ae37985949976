/*
 * Holds optional arrival and departure locations, date, time and jid values plus a method for a
 * serializable structure. Each value is stored in a private constructor field named for
 * serialization by @SerialName. A public property of the same name reaches that field through a
 * delegate from PropertyDelegateFactory. That delegate is built from a reference to the field and
 * the same four identifier strings for every property.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIStructGraphInputReference @JvmOverloads constructor(
    @SerialName("arrLoc")
    private var _arrLoc: HCILocation? = null,
    @SerialName("depLoc")
    private var _depLoc: HCILocation? = null,
    @SerialName("date")
    private var _date: String? = null,
    @SerialName("jid")
    private var _jid: String? = null,
    @SerialName("method")
    private var _method: HCIStructGraphMethod = HCIStructGraphMethod.JOURNEY_COURSE,
    @SerialName("time")
    private var _time: String? = null
) {
    // Public accessors delegate to the serialized backing fields above.
    var arrLoc: HCILocation? by PropertyDelegateFactory.delegate(
        this::_arrLoc,
        "SMARTVMS.1",
        "SMARTVMS.2",
        "SMARTVMS.3",
        "SMARTVMS.4"
    )

    var depLoc: HCILocation? by PropertyDelegateFactory.delegate(
        this::_depLoc,
        "SMARTVMS.1",
        "SMARTVMS.2",
        "SMARTVMS.3",
        "SMARTVMS.4"
    )

    var date: String? by PropertyDelegateFactory.delegate(
        this::_date,
        "SMARTVMS.1",
        "SMARTVMS.2",
        "SMARTVMS.3",
        "SMARTVMS.4"
    )

    var jid: String? by PropertyDelegateFactory.delegate(
        this::_jid,
        "SMARTVMS.1",
        "SMARTVMS.2",
        "SMARTVMS.3",
        "SMARTVMS.4"
    )

    /**
     * Unlike the other properties, this one uses delegateWithDefault and also passes
     * JOURNEY_COURSE, the same value as the constructor default.
     */
    var method: HCIStructGraphMethod by PropertyDelegateFactory.delegateWithDefault(
        HCIStructGraphMethod.JOURNEY_COURSE,
        this::_method,
        "SMARTVMS.1",
        "SMARTVMS.2",
        "SMARTVMS.3",
        "SMARTVMS.4"
    )

    var time: String? by PropertyDelegateFactory.delegate(
        this::_time,
        "SMARTVMS.1",
        "SMARTVMS.2",
        "SMARTVMS.3",
        "SMARTVMS.4"
    )
}
