/*
 * Serializable tree node: BOGL nests groups of the same type beside BOL, BVL, DESCR, an optional
 * PRC and boolean flags.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCIBookingObjGroup @JvmOverloads constructor(
    var BOGL: List<HCIBookingObjGroup> = emptyList(),
    var BOL: List<HCIBookingObj> = emptyList(),
    var BVL: List<HCIBookingVehicle> = emptyList(),
    var DESCR: List<String> = emptyList(),
    var PRC: HCIFarePrice? = null,
    var ALT: Boolean = false,
    var COMB: Boolean = false,
    var OPT: Boolean = false,
    var P: String? = null,
    var SEQ: Boolean = false,
    var trfCtx: String? = null,
    var type: String? = null,
)
