/*
 * Serializable pair of optional journey stops under the JSON keys fMatchSt and lMatchSt, both null
 * by default.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class HCIHimMatchSection @JvmOverloads constructor(
    @SerialName("fMatchSt")
    var fMatchSt: HCIJourneyStop? = null,

    @SerialName("lMatchSt")
    var lMatchSt: HCIJourneyStop? = null
)
