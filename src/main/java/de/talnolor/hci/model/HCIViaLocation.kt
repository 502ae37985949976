package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Details an array of stopovers.
 *
 */
@Serializable
open class HCIViaLocation @JvmOverloads constructor(
    /** [HCILocation] */
    var loc: HCILocation,
    /** Maximal change time */
    var min: Int = 0,
    /** [HCIViaStatus], default=EXR (mandatory only in TrfRqItvJFilter) */
    var stat: HCIViaStatus = HCIViaStatus.EXR
)
