/*
 * Serializable selection entry whose three fields are all optional and default to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIConnectionScoreGroupSelection @JvmOverloads constructor(
    var bitIdx: Int? = null,
    var icoX: Int? = null,
    var name: String? = null,
)
