/*
 * Holds optional validity criteria: a date-time interval, a date string and a time string, each
 * serialized under its property name. The constructors fill these in that order, so validDate can
 * only be passed together with validInterval, and validTime only with both. Unset fields stay
 * null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIGeoFeatureValiditySelection {
    @SerialName(value = "validInterval")
    var validInterval: HCIDateTimeInterval? = null

    @SerialName(value = "validDate")
    var validDate: String? = null

    @SerialName(value = "validTime")
    var validTime: String? = null

    constructor() {
    }

    constructor(validInterval: HCIDateTimeInterval?) {
        this.validInterval = validInterval
    }

    constructor(validInterval: HCIDateTimeInterval?, validDate: String?) {
        this.validInterval = validInterval
        this.validDate = validDate
    }

    constructor(validInterval: HCIDateTimeInterval?, validDate: String?, validTime: String?) {
        this.validInterval = validInterval
        this.validDate = validDate
        this.validTime = validTime
    }

}
