/*
 * Mutable serializable filter with a required type. The ngramm, mode and value fields default to
 * null, and @JvmOverloads gives Java callers the matching shorter constructors.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
    open class HCILocationFilter @JvmOverloads constructor(  var type: HCILocationFilterType,
    var ngramm: HCILocationNGrammFilter? = null,
    var mode: HCILocationFilterMode? = null,
    var value: kotlin.String? = null
) {

}
