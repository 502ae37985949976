/*
 * Serializable filter with a required numInfo string and a list of match locations that defaults
 * to empty.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class HCIHimMatchSingleJourneyFilter @JvmOverloads constructor(
    @SerialName("numInfo")
    var numInfo: String,

    @SerialName("matchLocL")
    var matchLocL: List<HCIMatchLocation> = emptyList()
)
