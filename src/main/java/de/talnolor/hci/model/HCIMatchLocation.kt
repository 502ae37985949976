package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * A location extended by match arrival and departure date and time.
 */

@Serializable
open class HCIMatchLocation @JvmOverloads constructor(
    var loc: HCILocation,
    var aDateS: kotlin.String? = null,
    var aTimeS: kotlin.String? = null,
    var dDateS: kotlin.String? = null,
    var dTimeS: kotlin.String? = null

)
