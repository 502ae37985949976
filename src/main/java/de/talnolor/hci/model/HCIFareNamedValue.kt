/*
 * Serializable name-value pair: N is required, and V is nullable and may be omitted.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIFareNamedValue @JvmOverloads constructor(
    var N: String,
    var V: String? = null,
)
