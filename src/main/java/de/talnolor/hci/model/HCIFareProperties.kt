/*
 * Mutable fare property record for kotlinx.serialization, with every field defaulting to empty,
 * null, zero or false.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIFareProperties @JvmOverloads constructor(

    var NV: List<HCIFareNamedValue> = emptyList(),

    var CC: String? = null,

    var CF: String? = null,

    var DF: String? = null,

    var FC: Int = 0,

    var IR: Boolean = false,

    var LA: Int = 0,

    var LN: Int = 0,

    var PS: Int = 0,

    var RC: String? = null,

    var TF: Boolean = false,

    var UA: Int = 0,

    var UN: Int = 0,
)
