/*
 * Holds a tariff fare set for serialization: fares, messages and optional text and index fields.
 * The price is stored in the private _prc field under the JSON key "prc", and code reads it
 * through the delegated prc property.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCITariffFareSet @JvmOverloads constructor (
    var fareL: List<HCITariffFare> = listOf(),
    var msgL: List<HCIMessage> = listOf(),
    var addData: String? = null,
    var desc: String? = null,
    var fSecId: String? = null,
    var fStopRefX: Int? = null,
    var icoX: Int? = null,
    var name: String? = null,
    @SerialName("prc") private var _prc: Int? = null,
    var tSecId: String? = null,
    var tStopRefX: Int? = null,
)
{
    // Backed by _prc, bound to the listed versions
    @kotlinx.serialization.Transient
    var prc: Int? by PropertyDelegateFactory.create(::_prc, "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
}
