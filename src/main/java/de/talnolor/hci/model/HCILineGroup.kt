/*
 * Mutable serializable record; @JvmOverloads gives Java callers constructors that omit the msgL
 * and icoX defaults.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCILineGroup @JvmOverloads constructor(
    var grpCtx: String,
    var title: String,
    var msgL: List<HCIMessage> = listOf(),
    var icoX: Int? = null
)
