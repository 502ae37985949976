/*
 * Holds a serializable region record pairing a category with an integer id and a name.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Properties are var, so decoded regions can be changed.
 */
@Serializable
class HCIRegion (
    var cat: HCIRegionCategory,
    var extId: Int,
    var name: String
)
