/*
 * Serializable time display style: only mode is required, and every other field defaults to null
 * or false.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCITimeDisplayStyle @JvmOverloads constructor(
    var mode: HCITimeDisplayMode,
    var bg: HCIColor? = null,
    var bgDM: HCIColor? = null,
    var brd: HCIColor? = null,
    var brdDM: HCIColor? = null,
    var fg: HCIColor? = null,
    var fgDM: HCIColor? = null,
    var icoX: Int? = null,
    var strikeOut: Boolean = false
)
