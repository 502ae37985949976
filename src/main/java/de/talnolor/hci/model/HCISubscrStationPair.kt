/*
 * Serializable stop with an optional direction stop; bothDir defaults to false.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCISubscrStationPair @JvmOverloads constructor(
    var stop: HCILocation,
    var dirStop: HCILocation? = null,
    var bothDir: Boolean = false
)
