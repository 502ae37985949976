/*
 * Serializable technical info entry with a required key and optional ctx and val.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCITechnicalInfo @JvmOverloads constructor(
    var key: String,

    var ctx: String? = null,

    var `val`: String? = null
)
