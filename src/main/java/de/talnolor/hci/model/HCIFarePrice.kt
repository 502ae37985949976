/*
 * Serializable price record where only the integer AMT is required; the other fields default to
 * null or zero when omitted.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIFarePrice @JvmOverloads constructor(
    var AMT: Int,
    var CUR: String? = null,
    var VAT: Int = 0,
    var VID: String? = null,
    var VR: Int = 0
)
