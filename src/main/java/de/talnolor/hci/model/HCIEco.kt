/*
 * Holds one item's emission, energy, distance, price and carrier-type figures, read and written
 * through kotlinx.serialization. Four Double fields and one String field are private under serial
 * names without the underscore. Public delegated properties built by versionedProperty or
 * versionedNullableProperty reach them, each given a reference to its backing field and a list of
 * keys. The remaining fields are plain public vars with defaults.
 */
package de.talnolor.hci.model

import app.core.versionedNullableProperty
import app.core.versionedProperty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIEco @JvmOverloads constructor(
    var totalPrice: HCITariffPrice? = null,
    var co2: Double? = null,
    @SerialName("co2el") private var _co2el: Double = 0.0,
    var co2f: Double = 0.0,
    var dist: Int = 0xFFFFFFFF.toInt(),
    @SerialName("dur") private var _dur: String? = null,
    var nmhc: Double = 0.0,
    @SerialName("nmvoc") private var _nmvoc: Double = 0.0,
    var nox: Double = 0.0,
    var part: Double = 0.0,
    var part10: Double = 0.0,
    var partV: Double = 0.0,
    var prime: Double = 0.0,
    @SerialName("primeEnergy") private var _primeEnergy: Double = 0.0,
    var primef: Double = 0.0,
    var rating: Int? = null,
    var so2: Double = 0.0,
    var type: HCIEcoCarrierType = HCIEcoCarrierType.PUT,
    var ubp: Double = 0.0,
    @SerialName("ubp13") private var _ubp13: Double = 0.0
) {

    // Public accessors delegating to the private serialized fields, tied to the listed keys
    var co2el: Double by versionedProperty(
        0.0, ::_co2el, "SBB.10", "SBB.11", "SBB.12", "SBB.13", "SBB.14", "SBB.15",
        "SBB.16", "SBB.17", "SBB.18", "SBB.19", "SBB.20", "SBB.21", "SBB.22", "SBB.23", "SBB.24", "SBB.25",
        "SBB.26", "SBB.27", "SBB.28", "SBB.29", "SBB.30", "SBB.31"
    )

    /**
     * The nullable variant takes no default value, only the backing-field reference and a single
     * key.
     */
    var dur: String? by versionedNullableProperty(::_dur, "NASA.10")

    /**
     * Uses the same 0.0 default and 22 keys as co2el; each list is separate, so editing one leaves
     * the others unchanged.
     */
    var nmvoc: Double by versionedProperty(
        0.0, ::_nmvoc, "SBB.10", "SBB.11", "SBB.12", "SBB.13", "SBB.14", "SBB.15",
        "SBB.16", "SBB.17", "SBB.18", "SBB.19", "SBB.20", "SBB.21", "SBB.22", "SBB.23", "SBB.24", "SBB.25",
        "SBB.26", "SBB.27", "SBB.28", "SBB.29", "SBB.30", "SBB.31"
    )

    /**
     * Same default and key list as co2el and nmvoc.
     */
    var primeEnergy: Double by versionedProperty(
        0.0, ::_primeEnergy, "SBB.10", "SBB.11", "SBB.12", "SBB.13", "SBB.14", "SBB.15",
        "SBB.16", "SBB.17", "SBB.18", "SBB.19", "SBB.20", "SBB.21", "SBB.22", "SBB.23", "SBB.24", "SBB.25",
        "SBB.26", "SBB.27", "SBB.28", "SBB.29", "SBB.30", "SBB.31"
    )

    /**
     * Last of the four Double accessors sharing the 22-key list.
     */
    var ubp13: Double by versionedProperty(
        0.0, ::_ubp13, "SBB.10", "SBB.11", "SBB.12", "SBB.13", "SBB.14", "SBB.15",
        "SBB.16", "SBB.17", "SBB.18", "SBB.19", "SBB.20", "SBB.21", "SBB.22", "SBB.23", "SBB.24", "SBB.25",
        "SBB.26", "SBB.27", "SBB.28", "SBB.29", "SBB.30", "SBB.31"
    )
}
