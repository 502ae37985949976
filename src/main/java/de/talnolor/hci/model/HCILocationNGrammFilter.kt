/*
 * Holds a serializable filter with a required mode and optional coordinate, text, id and distance
 * fields. @JvmOverloads gives Java constructors that leave out trailing defaults.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCILocationNGrammFilter @JvmOverloads constructor(var type: HCILocationNGrammFilterMode, var crd: HCICoord? = null, var attr: String? = null, var endIds: String? = null, var fTxt: String? = null, var maxDist: Int = 0, var prefix: String? = null, var startIds: String? = null) {
    companion object
}
