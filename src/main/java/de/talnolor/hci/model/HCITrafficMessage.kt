/*
 * Serializable, mutable traffic message in which every field is optional: nullable values default
 * to null, avoided to false and type to HCITrafficMessageType.U.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * JvmOverloads lets Java build it with no arguments or with any leading run of them.
 */
@Serializable
open class HCITrafficMessage @JvmOverloads constructor(
    var polyG: HCIPolylineGroup? = null,
    var avoided: Boolean = false,
    var desc: String? = null,
    var extId: String? = null,
    var icoX: Int? = null,
    var locX: Int? = null,
    var name: String? = null,
    var tmid: Int? = null,
    var type: HCITrafficMessageType = HCITrafficMessageType.U,
    )
