/*
 * Holds an optional subType string and an optional HCIGeoFeatureType, each serialized under its
 * own name. Each constructor sets a leading subset of the two, and the rest stay null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIGeoFeatureTypeSelection {
    @SerialName(value = "subType")
    var subType: String? = null

    @SerialName(value = "type")
    var type: HCIGeoFeatureType? = null

    constructor() {
    }

    constructor(subType: String?) {
        this.subType = subType
    }

    constructor(subType: String?, type: HCIGeoFeatureType?) {
        this.subType = subType
        this.type = type
    }

}
