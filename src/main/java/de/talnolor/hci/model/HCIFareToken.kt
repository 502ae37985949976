/*
 * Serializable fare token record whose action list defaults to empty and other fields to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIFareToken @JvmOverloads constructor(

    var actions: List<HCIFareTokenAction> = emptyList(),

    var mode: HCIFareTokenMode? = null,

    var num: Int? = null,

    var type: String? = null,
)
