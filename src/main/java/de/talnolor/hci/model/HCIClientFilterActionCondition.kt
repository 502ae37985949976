/*
 * Serializable condition entry with the same fields and defaults as HCIClientFilterActionChange,
 * so only cFltrX must be supplied.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIClientFilterActionCondition @JvmOverloads constructor(
    var cFltrX: Int,
    var gui: HCIClientFilterGui? = null,
    var opt: HCIClientFilterOption? = null,
    var optX: Int? = null,
)
