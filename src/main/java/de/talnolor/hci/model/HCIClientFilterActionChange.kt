/*
 * Serializable change entry with a required Int cFltrX; the nullable gui, opt and optX default to
 * null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIClientFilterActionChange @JvmOverloads constructor(
    var cFltrX: Int,
    var gui: HCIClientFilterGui? = null,
    var opt: HCIClientFilterOption? = null,
    var optX: Int? = null,
)
