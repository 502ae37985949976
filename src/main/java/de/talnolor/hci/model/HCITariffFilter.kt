/*
 * Pairs a required filter type with an optional string value for serialization.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCITariffFilter @JvmOverloads constructor (
    var type: HCITariffFilterType,
    var value: String? = null,
)
