/*
 * Serializable selection with an optional rect and an optional ring, both null by default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCIGeoSelection @JvmOverloads constructor(
    var rect: HCIGeoRect? = null,
    var ring: HCIGeoRing? = null
)
